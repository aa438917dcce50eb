// Stand-in for LWUIT's Font, which no registry serves: an lcdui system font.
package com.sun.lwuit;

public class Font {

    public static final int FACE_SYSTEM = javax.microedition.lcdui.Font.FACE_SYSTEM;
    public static final int STYLE_BOLD = javax.microedition.lcdui.Font.STYLE_BOLD;
    final javax.microedition.lcdui.Font font;

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /**
     * The lcdui system font of the face and style whose height is nearest to the pixel size.
     */
    public static Font createDirectUtilsSystemFont(int face, int style, int pixelSize) {
        int[] sizes = {javax.microedition.lcdui.Font.SIZE_SMALL, javax.microedition.lcdui.Font.SIZE_MEDIUM,
            javax.microedition.lcdui.Font.SIZE_LARGE};
        javax.microedition.lcdui.Font nearest = null;
        for (int i = 0; i < sizes.length; i++) {
            javax.microedition.lcdui.Font f = javax.microedition.lcdui.Font.getFont(face, style, sizes[i]);
            if (nearest == null || Math.abs(f.getHeight() - pixelSize) < Math.abs(nearest.getHeight() - pixelSize)) {
                nearest = f;
            }
        }
        return new Font(nearest);
    }

    public static Font getDefaultFont() {
        return new Font(javax.microedition.lcdui.Font.getDefaultFont());
    }

    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    public int getHeight() {
        return font.getHeight();
    }
}
