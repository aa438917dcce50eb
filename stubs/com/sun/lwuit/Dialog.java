// Stand-in for LWUIT's Dialog, which no registry serves: a modal form over the current one that
// keeps the event thread taking touches until it is disposed.
package com.sun.lwuit;

public class Dialog extends Form {

    int top, bottom, left, right;
    boolean disposeWhenPointerOutOfBounds;
    private boolean disposed;
    private Command lastCommandPressed;

    public Dialog() {
        super(null);
        setUIID("Dialog");
    }

    public void setDisposeWhenPointerOutOfBounds(boolean disposeWhenPointerOutOfBounds) {
        this.disposeWhenPointerOutOfBounds = disposeWhenPointerOutOfBounds;
    }

    /**
     * Shows the dialog inside the given margins of the screen and returns, once it is disposed,
     * the command of the button that closed it, or null. The title is never shown.
     */
    public Command show(int top, int bottom, int left, int right, boolean includeTitle) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        disposed = false;
        lastCommandPressed = null;
        Display.getInstance().setCurrent(this);
        while (!disposed) {
            Display.getInstance().dispatchNextEvent();
        }
        return lastCommandPressed;
    }

    public void dispose() {
        disposed = true;
        Display.getInstance().dispose(this);
    }

    protected void actionCommand(Command cmd) {
        lastCommandPressed = cmd;
        dispose();
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(getStyle().getFgColor());
        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
    }
}
