/*
 * Puts a label and a picker column over four letters on one form, and shows a banner notification
 * with the picked value each time the picker reports a change. The picker keeps the label's text
 * at its current value, and this MIDlet, registered as the picker's listener, turns each reported
 * change into a notification.
 */
import com.nokia.lwuit.components.NotificationBar;
import com.nokia.lwuit.components.PickerItemContainer;
import com.nokia.lwuit.components.PickerItemContainerListener;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;

import java.util.Vector;
import javax.microedition.midlet.MIDlet;

/**
 * Example of the library's controls: a picker column over a few values with its value label, and
 * a notification with each newly selected value.
 */
public class PickerExampleMidlet extends MIDlet implements PickerItemContainerListener {

    Label valueLabel;
    PickerItemContainer picker;

    public void startApp() {
        Display.init(this);
        Form form = new Form("PickerDemo");
        valueLabel = new Label();
        form.addComponent(valueLabel);

        Vector values = new Vector();
        values.addElement("A");
        values.addElement("B");
        values.addElement("C");
        values.addElement("D");
        picker = new PickerItemContainer(values, valueLabel);
        // Without this call no notification is ever shown; the picker hands itself to the
        // listener, which reads the new value from it.
        picker.setDataChangeListener(this);
        form.addComponent(picker);
        form.show();
    }

    public void notifyPickerItemContainerListener(PickerItemContainer p) {
        new NotificationBar(null, "Selected value", String.valueOf(p.getSelectedValue()),
                NotificationBar.BANNER_EVENT).showNoitification();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
