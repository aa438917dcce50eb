// Stand-in for LWUIT's UIManager, which no registry serves: there is no theme, so every UIID
// gets a fresh Style with the plain defaults.
package com.sun.lwuit.plaf;

public class UIManager {

    private static final UIManager instance = new UIManager();

    public static UIManager getInstance() {
        return instance;
    }

    public Style getComponentStyle(String id) {
        return new Style();
    }

    public Style getComponentSelectedStyle(String id) {
        return new Style();
    }
}
