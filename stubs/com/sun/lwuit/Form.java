// Stand-in for LWUIT's Form, which no registry serves: a title on top, the children stacked
// below it, a glass pane painted over them and listeners for every pointer drag on the form.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Rectangle;
import java.util.Vector;

public class Form extends Container {

    private final Label title;
    private Painter glassPane;
    private final Vector dragListeners = new Vector();

    public Form(String title) {
        setUIID("Form");
        this.title = new Label(title);
        this.title.setUIID("Title");
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    public Painter getGlassPane() {
        return glassPane;
    }

    public void setGlassPane(Painter glassPane) {
        this.glassPane = glassPane;
        repaint();
    }

    public void addPointerDraggedListener(ActionListener l) {
        dragListeners.addElement(l);
    }

    public void removePointerDraggedListener(ActionListener l) {
        dragListeners.removeElement(l);
    }

    void fireDragged(int x, int y) {
        Vector listeners = (Vector) dragListeners.clone();
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this, x, y));
        }
    }

    /**
     * Called when a button holding a command is tapped on this form.
     */
    protected void actionCommand(Command cmd) {
    }

    /**
     * Lays the form out in the given screen area and paints it with its glass pane on top.
     */
    void layoutAndPaint(Graphics g, int x, int y, int w, int h) {
        int titleH = title.getText() == null ? 0 : title.getPreferredH();
        title.setBounds(x, y, w, titleH);
        setBounds(x, y + titleH, w, h - titleH);
        layout();
        if (titleH > 0) {
            title.paint(g);
        }
        paint(g);
        if (glassPane != null) {
            glassPane.paint(g, new Rectangle(x, y, w, h));
        }
    }
}
