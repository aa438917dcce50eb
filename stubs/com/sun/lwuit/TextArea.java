// Stand-in for LWUIT's TextArea, which no registry serves: read-only text wrapped at spaces to
// the component's width.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import java.util.Vector;

/**
 * The text is fixed when the area is built, with no setText or editing, unlike LWUIT's TextArea,
 * which is editable by default.
 */
public class TextArea extends Component {

    private final String text;

    public TextArea(String text) {
        setUIID("TextArea");
        this.text = text;
    }

    private Vector lines() {
        int w = (getWidth() > 0 ? getWidth() : Display.getInstance().getDisplayWidth()) - 2 * Label.PADDING;
        Vector lines = new Vector();
        String line = "";
        String[] words = text.split(" ");
        for (int i = 0; i < words.length; i++) {
            String longer = line.length() == 0 ? words[i] : line + " " + words[i];
            if (line.length() > 0 && getStyle().getFont().stringWidth(longer) > w) {
                lines.addElement(line);
                line = words[i];
            } else {
                line = longer;
            }
        }
        lines.addElement(line);
        return lines;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(getWidth(), lines().size() * getStyle().getFont().getHeight() + 2 * Label.PADDING);
    }

    public void paint(Graphics g) {
        super.paint(g);
        Vector lines = lines();
        g.setFont(getStyle().getFont());
        g.setColor(getStyle().getFgColor());
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String) lines.elementAt(i), getX() + Label.PADDING,
                    getY() + Label.PADDING + i * getStyle().getFont().getHeight());
        }
    }
}
