// Stand-in for LWUIT's Dimension, which no registry serves.
package com.sun.lwuit.geom;

public class Dimension {

    private final int width, height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
