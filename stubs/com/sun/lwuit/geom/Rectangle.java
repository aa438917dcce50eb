// Stand-in for LWUIT's Rectangle, which no registry serves: the screen area handed to a painter.
package com.sun.lwuit.geom;

public class Rectangle {

    /**
     * Unlike LWUIT's Rectangle, this stub has no getters to read these back.
     */
    private final int x, y;
    private final Dimension size;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(width, height);
    }
}
