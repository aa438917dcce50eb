// Stand-in for LWUIT's Image, which no registry serves: an lcdui image.
package com.sun.lwuit;

/**
 * Wraps only mutable lcdui images, without LWUIT's scaling or pixel access.
 */
public class Image {

    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public static Image createImage(int width, int height) {
        return new Image(javax.microedition.lcdui.Image.createImage(width, height));
    }

    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
