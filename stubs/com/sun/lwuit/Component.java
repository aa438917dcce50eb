// Stand-in for LWUIT's Component, which no registry serves: bounds in screen coordinates, theme
// styles by UIID, painting of the style's background and touch callbacks.
package com.sun.lwuit;

import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

public class Component {

    public static final int TOP = 0;
    public static final int LEFT = 1;
    public static final int BOTTOM = 2;
    public static final int RIGHT = 3;
    int x, y, width, height;
    Container parent;
    private String uiid = "Component";
    private Style unselectedStyle = new Style(), selectedStyle = new Style(), pressedStyle = new Style(),
            disabledStyle = new Style();
    private boolean visible = true, focusable, initialized;

    /**
     * Always the unselected style in this stub; LWUIT returns the pressed, disabled or selected
     * style when the component is in that state.
     */
    public Style getStyle() {
        return unselectedStyle;
    }

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    public void setUnselectedStyle(Style style) {
        unselectedStyle = style;
    }

    public void setSelectedStyle(Style style) {
        selectedStyle = style;
    }

    public void setPressedStyle(Style style) {
        pressedStyle = style;
    }

    public void setDisabledStyle(Style style) {
        disabledStyle = style;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    public int getPreferredW() {
        return calcPreferredSize().getWidth() + getStyle().getMargin(LEFT) + getStyle().getMargin(RIGHT);
    }

    public int getPreferredH() {
        return calcPreferredSize().getHeight() + getStyle().getMargin(TOP) + getStyle().getMargin(BOTTOM);
    }

    public String getUIID() {
        return uiid;
    }

    /**
     * Takes the theme's styles for the new UIID.
     */
    public void setUIID(String id) {
        uiid = id;
        unselectedStyle = UIManager.getInstance().getComponentStyle(id);
        selectedStyle = UIManager.getInstance().getComponentSelectedStyle(id);
        pressedStyle = selectedStyle;
        disabledStyle = unselectedStyle;
    }

    public Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public Container getParent() {
        return parent;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    protected void initComponent() {
    }

    protected void deinitialize() {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public void repaint() {
        if (Display.getInstance() != null) {
            Display.getInstance().repaint();
        }
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    void initializeTree() {
        if (!initialized) {
            initialized = true;
            initComponent();
        }
    }

    void deinitializeTree() {
        if (initialized) {
            initialized = false;
            deinitialize();
        }
    }

    /**
     * The deepest visible component under the point, or null.
     */
    Component componentAt(int px, int py) {
        return visible && contains(px, py) ? this : null;
    }

    void layout() {
    }

    /**
     * Fills the bounds with the style's background colour.
     */
    public void paint(Graphics g) {
        g.setColor(getStyle().getBgColor());
        g.fillRect(x, y, width, height);
    }
}
