// Stand-in for LWUIT's Container, which no registry serves: children stacked top to bottom at
// their preferred heights, or placed by a GridLayout.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.GridLayout;
import java.util.Vector;

public class Container extends Component {

    private final Vector components = new Vector();
    private GridLayout layout;

    /**
     * Without setLayout the children stack top to bottom here; LWUIT's Container uses a FlowLayout
     * by default, and its setLayout takes any Layout.
     */
    public Container() {
        setUIID("Container");
    }

    public void setLayout(GridLayout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        // No check here; LWUIT throws IllegalArgumentException when the component already has a
        // parent.
        components.addElement(c);
        c.parent = this;
    }

    public int getComponentCount() {
        return components.size();
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    /**
     * Lays the children out again and repaints.
     */
    public void revalidate() {
        layout();
        repaint();
    }

    protected Dimension calcPreferredSize() {
        int w = 0, h = 0, cellH = 0;
        for (int i = 0; i < getComponentCount(); i++) {
            int childH = getComponentAt(i).getPreferredH();
            w = Math.max(w, getComponentAt(i).getPreferredW());
            cellH = Math.max(cellH, childH);
            h += childH;
        }
        if (layout != null) {
            return new Dimension(w * layout.getColumns(), cellH * layout.getRows());
        }
        return new Dimension(w, h);
    }

    void layout() {
        int cy = y;
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i);
            if (layout != null) {
                int w = width / layout.getColumns(), h = height / layout.getRows();
                c.setBounds(x + i % layout.getColumns() * w, y + i / layout.getColumns() * h, w, h);
            } else {
                int h = c.getPreferredH();
                c.setBounds(x, cy, width, h);
                cy += h;
            }
            c.layout();
        }
    }

    void initializeTree() {
        super.initializeTree();
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).initializeTree();
        }
    }

    void deinitializeTree() {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).deinitializeTree();
        }
        super.deinitializeTree();
    }

    Component componentAt(int px, int py) {
        if (super.componentAt(px, py) == null) {
            return null;
        }
        for (int i = 0; i < getComponentCount(); i++) {
            Component c = getComponentAt(i).componentAt(px, py);
            if (c != null) {
                return c;
            }
        }
        return this;
    }

    public void paint(Graphics g) {
        super.paint(g);
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponentAt(i).isVisible()) {
                getComponentAt(i).paint(g);
            }
        }
    }
}
