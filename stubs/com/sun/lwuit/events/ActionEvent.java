// Stand-in for LWUIT's ActionEvent, which no registry serves: the source and the screen point.
package com.sun.lwuit.events;

public class ActionEvent {

    private final Object source;
    private final int x, y;

    public ActionEvent(Object source, int x, int y) {
        this.source = source;
        this.x = x;
        this.y = y;
    }

    public Object getSource() {
        return source;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
