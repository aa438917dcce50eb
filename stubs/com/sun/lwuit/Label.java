// Stand-in for LWUIT's Label, which no registry serves: one line of text in the style's font and
// colour.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;

public class Label extends Component {

    static final int PADDING = 2;
    private String text;

    public Label() {
        this("");
    }

    public Label(String text) {
        setUIID("Label");
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        return new Dimension(font.stringWidth(text) + 2 * PADDING, font.getHeight() + 2 * PADDING);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setFont(getStyle().getFont());
        g.setColor(getStyle().getFgColor());
        g.drawString(text, getX() + PADDING, getY() + PADDING);
    }
}
