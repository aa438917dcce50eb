// Stand-in for LWUIT's Graphics, which no registry serves: draws through an lcdui Graphics.
package com.sun.lwuit;

/**
 * Offers only colour, font, filled and outlined rectangles, strings and images, without the
 * translation, clipping or lines of LWUIT's Graphics.
 */
public class Graphics {

    private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;
    private final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void setFont(Font font) {
        g.setFont(font == null ? null : font.font);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void drawString(String str, int x, int y) {
        g.drawString(str, x, y, TOP_LEFT);
    }

    public void drawImage(Image img, int x, int y) {
        g.drawImage(img.image, x, y, TOP_LEFT);
    }
}
