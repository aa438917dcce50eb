// Stand-in for LWUIT's Display, which no registry serves: one full-screen lcdui Canvas on the
// MIDlet's display, with input queued from the canvas to an event thread of its own.
package com.sun.lwuit;

import java.util.Vector;
import javax.microedition.midlet.MIDlet;

public class Display {

    private static Display instance;
    private final Vector events = new Vector();
    private Form current;
    private Dialog dialog;
    private Component pressed;
    private final javax.microedition.lcdui.Canvas canvas = new javax.microedition.lcdui.Canvas() {

        protected void paint(javax.microedition.lcdui.Graphics g) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            Graphics lg = new Graphics(g);
            if (current != null) {
                current.layoutAndPaint(lg, 0, 0, getWidth(), getHeight());
            }
            if (dialog != null) {
                dialog.layoutAndPaint(lg, dialog.left, dialog.top,
                        getWidth() - dialog.left - dialog.right, getHeight() - dialog.top - dialog.bottom);
            }
        }

        protected void pointerPressed(int x, int y) {
            queue(0, x, y);
        }

        protected void pointerDragged(int x, int y) {
            queue(1, x, y);
        }

        protected void pointerReleased(int x, int y) {
            queue(2, x, y);
        }
    };

    public static void init(MIDlet m) {
        instance = new Display();
        instance.canvas.setFullScreenMode(true);
        javax.microedition.lcdui.Display.getDisplay(m).setCurrent(instance.canvas);
        Thread edt = new Thread() {

            public void run() {
                while (true) {
                    instance.dispatchNextEvent();
                }
            }
        };
        edt.setDaemon(true);
        edt.start();
    }

    public static Display getInstance() {
        // Null until init in this stub; LWUIT's getInstance returns its single instance at any
        // time.
        return instance;
    }

    /**
     * 3 for a touch screen, 1 for a device without pointer events.
     */
    public int getDeviceType() {
        return canvas.hasPointerEvents() ? 3 : 1;
    }

    public int getDisplayWidth() {
        return canvas.getWidth();
    }

    public int getDisplayHeight() {
        return canvas.getHeight();
    }

    public Form getCurrent() {
        return dialog != null ? dialog : current;
    }

    void setCurrent(Form form) {
        if (form instanceof Dialog) {
            dialog = (Dialog) form;
        } else {
            if (current != null && current != form) {
                current.deinitializeTree();
            }
            current = form;
        }
        form.initializeTree();
        repaint();
    }

    void dispose(Dialog d) {
        if (dialog == d) {
            dialog = null;
        }
        repaint();
    }

    void repaint() {
        canvas.repaint();
    }

    private synchronized void queue(int type, int x, int y) {
        events.addElement(new int[]{type, x, y});
        notifyAll();
    }

    /**
     * Waits for one pointer event and hands it on: a press to the deepest visible component under
     * it, drags and the release to the pressed component. A press outside a dialog that asks for
     * it closes the dialog.
     */
    void dispatchNextEvent() {
        int[] e;
        synchronized (this) {
            while (events.isEmpty()) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    return;
                }
            }
            e = (int[]) events.elementAt(0);
            events.removeElementAt(0);
        }
        Form form = getCurrent();
        if (form == null) {
            return;
        }
        if (e[0] == 0) {
            pressed = null;
            if (form == dialog && !form.contains(e[1], e[2])) {
                if (dialog.disposeWhenPointerOutOfBounds) {
                    dialog.dispose();
                }
                return;
            }
            pressed = form.componentAt(e[1], e[2]);
            if (pressed != null) {
                pressed.pointerPressed(e[1], e[2]);
            }
        } else if (e[0] == 1) {
            if (pressed != null) {
                pressed.pointerDragged(e[1], e[2]);
            }
            form.fireDragged(e[1], e[2]);
        } else if (pressed != null) {
            Component c = pressed;
            pressed = null;
            c.pointerReleased(e[1], e[2]);
        }
    }
}
