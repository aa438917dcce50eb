/*
 * Opens a modal dialog holding one button for each command, places it against the owner component
 * while keeping it on the screen, and blocks until a button or a tap outside closes it.
 */
package com.nokia.lwuit.components;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;

/**
 * Modal context menu: one button for each command, shown beside the component it belongs to.
 */
public class ContextMenu {

    /**
     * Shows the menu below the owner, at its right edge, raised when it would leave the screen,
     * and waits for a tap.
     * @param commands the menu items
     * @param owner the component the menu belongs to
     * @return the tapped command, or null when a tap outside the menu closed it
     */
    public static Command show(Command[] commands, Component owner) {
        Dialog menu = new Dialog();
        menu.setDisposeWhenPointerOutOfBounds(true);
        for (int i = 0; i < commands.length; i++) {
            menu.addComponent(new Button(commands[i]));
        }
        int width = menu.getPreferredW();
        int height = menu.getPreferredH();
        int screenWidth = Display.getInstance().getDisplayWidth();
        int screenHeight = Display.getInstance().getDisplayHeight();
        // Just below the owner, moved up so the menu ends at the screen's bottom, but never above
        // 0: an owner ending at 380, a menu 100 high and a screen 400 high give top 300.
        int top = Math.max(0, Math.min(owner.getY() + owner.getHeight(), screenHeight - height));
        // Right edges line up; only the left side is kept at 0 or more.
        int left = Math.max(0, owner.getX() + owner.getWidth() - width);
        return menu.show(top, screenHeight - top - height, left, screenWidth - left - width, false);
    }
}
