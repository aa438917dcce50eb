// Stand-in for LWUIT's Style, which no registry serves: font and colours, black on white by
// default; no theme sets margins.
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;

public class Style {

    private Font font;
    private int fgColor = 0x000000, bgColor = 0xffffff;

    public void setFont(Font font, boolean override) {
        // The override flag is ignored here, unlike LWUIT, where it keeps a theme from replacing
        // the font.
        this.font = font;
    }

    public Font getFont() {
        if (font == null) {
            font = Font.getDefaultFont();
        }
        return font;
    }

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getMargin(int side) {
        return 0;
    }
}
