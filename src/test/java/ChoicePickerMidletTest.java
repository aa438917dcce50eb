/*
 * Runs ChoicePickerMidlet in headless MicroEmulator on a 240 by 400 screen and acts on it through
 * the emulator's display, pressing and releasing at the middle of components and polling for the
 * outcome, because the taps are handled on the LWUIT event thread and not on the test thread. All
 * tests share one running MIDlet, so a later test sees what earlier ones chose; each test works on
 * its own picker or on the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.lwuit.Button;
import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Dialog;
import com.sun.lwuit.Display;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import java.util.Objects;
import java.util.function.Supplier;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts ChoicePickerMidlet in MicroEmulator and taps through its jobs as a user would; the first
 * test sees the form as it starts.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChoicePickerMidletTest {

    static ChoicePickerMidlet midlet;

    @BeforeClass
    public static void start() {
        org.microemu.app.Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", "240", "400",
            "ChoicePickerMidlet"});
        midlet = (ChoicePickerMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Waits until the value is the expected one, then checks it.
     */
    static void assertSoon(Object expected, Supplier<Object> actual) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, so for about two seconds, then asserts once more so
        // that a failure reports the last value seen.
        for (int i = 0; i < 100 && !Objects.equals(expected, actual.get()); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, actual.get());
    }

    /**
     * Taps the middle of the component once it has been laid out on the screen.
     */
    static void tap(Component c) throws InterruptedException {
        // Bounds stay 0 until the first layout, so an earlier tap would land in the screen's
        // corner.
        assertSoon(true, () -> c.getHeight() > 0);
        tap(c.getX() + c.getWidth() / 2, c.getY() + c.getHeight() / 2);
    }

    static void tap(int x, int y) {
        // The events go into the emulated canvas, which queues them for the event thread as it
        // does real touches.
        DisplayAccess screen = MIDletBridge.getMIDletAccess().getDisplayAccess();
        screen.pointerPressed(x, y);
        screen.pointerReleased(x, y);
    }

    /**
     * Taps the component and returns the popup that it opens.
     */
    static Dialog open(Component c) throws InterruptedException {
        tap(c);
        // The popup is current only once the event thread has reached Dialog.show.
        assertSoon(true, () -> Display.getInstance().getCurrent() instanceof Dialog);
        return (Dialog) Display.getInstance().getCurrent();
    }

    static Object text(Container group) {
        // Child 1 of a choice group is its button, read as a Label since Button extends Label.
        return ((Label) group.getComponentAt(1)).getText();
    }

    @Test
    public void aStartShowsTheFormWithBothPickersTheButtonAndAnEmptyLabel() {
        // 3 means a touch screen, as the emulated device has pointer events.
        assertEquals(3, Display.getInstance().getDeviceType());
        Container form = Display.getInstance().getCurrent();
        assertEquals(5, form.getComponentCount());
        assertEquals(midlet.single, form.getComponentAt(0));
        assertEquals(midlet.multiple, form.getComponentAt(1));
        assertEquals("The button shows the context menu", ((Label) form.getComponentAt(2)).getText());
        assertEquals("Show ContextMenu", midlet.show.getText());
        assertEquals("", midlet.menuItemLabel.getText());
    }

    @Test
    public void contextMenuShowsTheTappedItemAndNothingWhenClosedOutside() throws InterruptedException {
        Dialog menu = open(midlet.show);
        // Six items; child 2 is the third, so tapping it must put its name in the label.
        assertEquals(6, menu.getComponentCount());
        assertEquals("Menu item one", ((Button) menu.getComponentAt(0)).getText());
        tap(menu.getComponentAt(2));
        assertSoon("Menu item three", midlet.menuItemLabel::getText);

        tap(open(midlet.show).getComponentAt(5));
        assertSoon("Menu item six", midlet.menuItemLabel::getText);

        open(midlet.show);
        // A press at (5, 5) lies outside the menu, so the menu closes without a command, and the
        // label is expected to be empty again although it showed item six.
        tap(5, 5);
        assertSoon(true, () -> !(Display.getInstance().getCurrent() instanceof Dialog));
        assertEquals("", midlet.menuItemLabel.getText());
    }

    @Test
    public void multiPickerTogglesChoicesKeptOnConfirmAndDroppedOnATapOutside() throws InterruptedException {
        assertEquals(" Multi ChoicePicker", ((Label) midlet.multiple.getComponentAt(0)).getText());
        assertEquals("", text(midlet.multiple));
        Dialog popup = open(midlet.multiple.getComponentAt(1));
        // Seven children: the info text, five choices at 1 to 5 and the confirm button at 6.
        assertEquals(7, popup.getComponentCount());
        assertTrue(popup.getComponentAt(0) instanceof TextArea);
        // Toggles the first and fourth choices, then confirms.
        tap(popup.getComponentAt(1));
        tap(popup.getComponentAt(4));
        tap(popup.getComponentAt(6));
        assertSoon("Option item 1, Option item 4", () -> text(midlet.multiple));

        popup = open(midlet.multiple.getComponentAt(1));
        // Untoggles the first choice and confirms, leaving only the fourth.
        tap(popup.getComponentAt(1));
        tap(popup.getComponentAt(6));
        assertSoon("Option item 4", () -> text(midlet.multiple));

        popup = open(midlet.multiple.getComponentAt(1));
        // Toggles the second choice, then closes with a tap outside, which must drop it.
        tap(popup.getComponentAt(2));
        tap(5, 5);
        assertSoon(true, () -> !(Display.getInstance().getCurrent() instanceof Dialog));
        assertEquals("Option item 4", text(midlet.multiple));
    }

    @Test
    public void singlePickerShowsTheTappedOption() throws InterruptedException {
        assertEquals("Single ChoicePicker", ((Label) midlet.single.getComponentAt(0)).getText());
        assertEquals("Option item 1", text(midlet.single));
        Dialog popup = open(midlet.single.getComponentAt(1));
        // Three children: single mode has no info text and no confirm button, so child 1 is the
        // second choice.
        assertEquals(3, popup.getComponentCount());
        tap(popup.getComponentAt(1));
        assertSoon("Option item 2", () -> text(midlet.single));

        tap(open(midlet.single.getComponentAt(1)).getComponentAt(2));
        assertSoon("Option item 3", () -> text(midlet.single));
    }
}
