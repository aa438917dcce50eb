/*
 * Shows a label and a button listing the chosen choices; a tap on that button opens a centred,
 * full-width popup to change them and blocks until it closes. The selected flags are the only
 * state: the popup works on a copy of them, and the button's text is rebuilt from the flags after
 * every popup.
 */
package com.nokia.lwuit.components;

import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Labelled choice group that shows what is chosen and opens its choices in a popup when tapped.
 * Mode 1 (Choice.EXCLUSIVE) always keeps one choice, the first at the start; mode 2
 * (Choice.MULTIPLE) keeps any number, none at the start.
 */
public class PopupChoiceGroup extends Container implements ActionListener {

    /**
     * Only mode 1 is single choice; any other mode value acts as multiple.
     */
    private static final int SINGLE = 1;
    private String info;
    private String[] choices;
    private int mode;
    private boolean[] selected;
    private Button selection;

    /**
     * Constructor
     * @param label the group's label
     * @param info help text shown in the popup of mode 2, can be null
     * @param choices the choices
     * @param mode 1 for single, 2 for multiple selection
     */
    public PopupChoiceGroup(String label, String info, String[] choices, int mode) {
        this.info = info;
        this.choices = choices;
        this.mode = mode;
        selected = new boolean[choices.length];
        // An empty choices array throws ArrayIndexOutOfBoundsException here, in either mode.
        selected[0] = mode == SINGLE;
        addComponent(new Label(label));
        selection = new Button(selectedText());
        selection.addActionListener(this);
        addComponent(selection);
    }

    /**
     * The chosen choices, separated by ", ".
     */
    private String selectedText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < choices.length; i++) {
            if (selected[i]) {
                // With choices a, b and c, choosing b and c gives "b, c"; choosing nothing gives
                // an empty string.
                text.append(text.length() > 0 ? ", " : "").append(choices[i]);
            }
        }
        return text.toString();
    }

    private static String mark(boolean isSelected, String choice) {
        return (isSelected ? "[x] " : "[ ] ") + choice;
    }

    /**
     * Opens the popup across the screen. In mode 1 a tap on a choice chooses it and closes the
     * popup. In mode 2 a tap toggles a choice, and the confirm command closes the popup and keeps
     * the toggled choices. A tap outside closes it and keeps what was chosen before.
     */
    public void actionPerformed(ActionEvent evt) {
        Dialog popup = new Dialog();
        popup.setDisposeWhenPointerOutOfBounds(true);
        if (mode != SINGLE && info != null) {
            popup.addComponent(new TextArea(info));
        }
        // Working copy: only the confirm command adopts it, so a tap outside leaves selected as it
        // was.
        final boolean[] toggled = new boolean[choices.length];
        Command[] items = new Command[choices.length];
        for (int i = 0; i < choices.length; i++) {
            toggled[i] = selected[i];
            if (mode == SINGLE) {
                // Each single-choice button carries its own command, so a tap closes the dialog
                // and show returns that command.
                items[i] = new Command(mark(selected[i], choices[i]));
                popup.addComponent(new Button(items[i]));
            } else {
                final int index = i;
                // These buttons have no command, so a tap only runs the listener below and the
                // popup stays open.
                final Button item = new Button(mark(selected[i], choices[i]));
                item.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        toggled[index] = !toggled[index];
                        item.setText(mark(toggled[index], choices[index]));
                    }
                });
                popup.addComponent(item);
            }
        }
        // Also made in mode 1, where it is never added and so never returned.
        Command confirm = new Command("OK");
        if (mode != SINGLE) {
            popup.addComponent(new Button(confirm));
        }
        int height = popup.getPreferredH();
        // Centred: a screen 400 high and a popup 120 high give top 140 and bottom margin 140; left
        // and right margins of 0 give the full width.
        int top = Math.max(0, (Display.getInstance().getDisplayHeight() - height) / 2);
        Command pressed = popup.show(top, Math.max(0, Display.getInstance().getDisplayHeight() - top - height), 0, 0, false);
        if (pressed == confirm) {
            // Takes the copy itself; the next popup makes a fresh copy before anything is toggled.
            selected = toggled;
        } else if (pressed != null) {
            // A single-choice command sets exactly the matching choice; null, from a tap outside,
            // changes nothing.
            for (int i = 0; i < choices.length; i++) {
                selected[i] = pressed == items[i];
            }
        }
        selection.setText(selectedText());
    }
}
