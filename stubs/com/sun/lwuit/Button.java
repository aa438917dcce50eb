// Stand-in for LWUIT's Button, which no registry serves: a framed label that fires its action
// listeners, and hands its command to its form, on a release inside it.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import java.util.Vector;

public class Button extends Label {

    private final Vector listeners = new Vector();
    private Command command;

    public Button(String text) {
        super(text);
        setUIID("Button");
    }

    public Button(Command command) {
        this(command.getCommandName());
        this.command = command;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    public void pointerReleased(int x, int y) {
        if (contains(x, y)) {
            for (int i = 0; i < listeners.size(); i++) {
                ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this, x, y));
            }
            if (command != null && getComponentForm() != null) {
                getComponentForm().actionCommand(command);
            }
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
    }
}
