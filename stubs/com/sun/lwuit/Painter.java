// Stand-in for LWUIT's Painter, which no registry serves.
package com.sun.lwuit;

import com.sun.lwuit.geom.Rectangle;

public interface Painter {

    public void paint(Graphics g, Rectangle rect);
}
