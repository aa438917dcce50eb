/*
 * Builds one LWUIT form holding a single-selection picker, a multi-selection picker with help text
 * on one device type, a focusable caption, and a button that opens a six-item context menu and
 * writes the chosen item's name into a label. The listener field `al` is set when the MIDlet
 * instance is constructed, so it already exists when startApp attaches it to the button.
 */
import com.nokia.lwuit.components.ContextMenu;
import com.nokia.lwuit.components.PopupChoiceGroup;
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

import javax.microedition.midlet.MIDlet;

public class ChoicePickerMidlet extends MIDlet {

    Button show;
    Label menuItemLabel;
    PopupChoiceGroup single, multiple;
    String choices[] = {"Option item 1", "Option item 2", "Option item 3"};
    String options[] = {"Option item 1", "Option item 2", "Option item 3", "Option item 4", "Option item 5"};
    String info = "Help text goes here. This is a demonstration of Multi ChoicePicker with help text.";
    

    /**
     * startApp can run again after a pause, and each run builds a new form and new pickers and
     * shows that form.
     */
    public void startApp() {
        //  Initialize LWUIT
        Display.init(this);
        
        Form myForm = new Form("ChoicePickerDemo");

        // 1 = single selection mode
        single = new PopupChoiceGroup("Single ChoicePicker", null, choices, 1);
        myForm.addComponent(single);

        // The multi-selection picker is created and added only when the reported device type
        // equals 3; otherwise the `multiple` field stays null.
        if (Display.getInstance().getDeviceType() == 3) {            
            // 2 = multiple selection mode
            multiple = new PopupChoiceGroup(" Multi ChoicePicker", info, options, 2);
            myForm.addComponent(multiple);

        }

        Label l = new Label("The button shows the context menu");
        l.setFocusable(true);
        l.setUIID("TitleLabel");
        myForm.addComponent(l);

        show = new Button("Show ContextMenu");
        show.addActionListener(al);
        myForm.addComponent(show);

        menuItemLabel = new Label();
        myForm.addComponent(menuItemLabel);

        myForm.show();
    }

    ActionListener al = new ActionListener() {

        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == show) {

                // Clearing the label first means a menu dismissed without a choice (a null result)
                // leaves it empty instead of showing the previous pick.
                menuItemLabel.setText("");
                Command pressedMenuItem = null;
                //Create the context menu
                Command[] cmd = new Command[6];
                cmd[0] = new Command("Menu item one");
                cmd[1] = new Command("Menu item two");
                cmd[2] = new Command("Menu item three");
                cmd[3] = new Command("Menu item four");
                cmd[4] = new Command("Menu item five");
                cmd[5] = new Command("Menu item six");

                //Show the context menu in the scope of the show button and store the return value which indicates the selected menu item
                pressedMenuItem = ContextMenu.show(cmd, show);
                if (null != pressedMenuItem) {
                    //show the pressed menu item command name in the label
                    menuItemLabel.setText(pressedMenuItem.getCommandName());
                }
            }
        }
    };

    /**
     * The pause and destroy callbacks are empty, so the form built in startApp is left as it is.
     */
    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
