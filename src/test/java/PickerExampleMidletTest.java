/*
 * Runs PickerExampleMidlet in headless MicroEmulator, drives its picker with raw press, drag and
 * release events, and checks the value label and the listener's calls after each step. Every
 * listener set here appends to the shared calls vector, and the helpers wait until it reaches an
 * exact size, so each drag is expected to cause a known number of changes. Later tests show new
 * forms with pickers of their own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nokia.lwuit.components.NotificationBar;
import com.nokia.lwuit.components.PickerItemContainer;
import com.nokia.lwuit.components.PickerItemContainerListener;
import com.sun.lwuit.Component;
import com.sun.lwuit.Display;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import java.util.Vector;
import java.util.function.LongSupplier;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Starts PickerExampleMidlet in MicroEmulator, shows notifications over its form and drags its
 * picker column; the picker tests over other values come after it has been used. The notification
 * test comes first: the example's own notifications take the glass pane of each form that is
 * current while they slide in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PickerExampleMidletTest {

    static PickerExampleMidlet midlet;
    /**
     * Each entry is the picker a listener call received, in order; shared across tests and cleared
     * before the two-value test.
     */
    static Vector calls = new Vector();

    @BeforeClass
    public static void start() {
        org.microemu.app.Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", "240", "400",
            "PickerExampleMidlet"});
        midlet = (PickerExampleMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess screen() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Presses the middle row of the picker, once it is laid out, and returns the y of the press.
     */
    static int press(PickerItemContainer picker) throws InterruptedException {
        // Child 1 is the middle row, the one that shows the current value.
        Component current = picker.getComponentAt(1);
        ChoicePickerMidletTest.assertSoon(true, () -> current.getHeight() > 0);
        int y = current.getY() + current.getHeight() / 2;
        // x 10 lies inside the column, as the stub containers give every child the full width.
        screen().pointerPressed(10, y);
        return y;
    }

    /**
     * Drags to y and waits until the picker's listener has been called the given number of times;
     * the emulator merges a drag into one that it has not handed on yet.
     */
    static void dragTo(int y, int expectedCalls) throws InterruptedException {
        screen().pointerDragged(10, y);
        ChoicePickerMidletTest.assertSoon(expectedCalls, calls::size);
    }

    static PickerItemContainer showPicker(String[] items, Label label) {
        Vector values = new Vector();
        for (int i = 0; i < items.length; i++) {
            values.addElement(items[i]);
        }
        PickerItemContainer picker = new PickerItemContainer(values, label);
        // Records every change without the example's notification.
        picker.setDataChangeListener(calls::addElement);
        Form form = new Form("Picker");
        form.addComponent(label);
        form.addComponent(picker);
        // Showing this form replaces the example's form as the current one.
        form.show();
        return picker;
    }

    @Test
    public void bPickerColumnStepsByDragsOfTenPixelsAndWrapsAround() throws InterruptedException {
        PickerItemContainer picker = midlet.picker;
        assertEquals("A", ((Label) picker.getComponentAt(1)).getText());
        assertEquals("A", midlet.valueLabel.getText());
        PickerItemContainerListener example = picker.getDataChangeListener();
        // Wraps the example's listener so that each change is both counted and notified.
        picker.setDataChangeListener(p -> {
            calls.addElement(p);
            example.notifyPickerItemContainerListener(p);
        });
        int y = press(picker);
        // A 5-pixel drag, given time to be handed on alone, must not step; the drag to 12 pixels
        // up then makes one step, from A to B.
        screen().pointerDragged(10, y - 5);
        Thread.sleep(200);
        dragTo(y - 12, 1);
        assertEquals("B", midlet.valueLabel.getText());
        // While a press is held, the rows above and below are shown.
        assertTrue(picker.getComponentAt(0).isVisible() && picker.getComponentAt(2).isVisible());
        dragTo(y, 2);
        assertEquals("A", midlet.valueLabel.getText());
        // 12 pixels down from the press steps back past A and wraps to D, the last of four values.
        dragTo(y + 12, 3);
        assertEquals("D", midlet.valueLabel.getText());
        assertEquals("D", ((Label) picker.getComponentAt(1)).getText());
        assertEquals(picker, calls.elementAt(2));
        // Out of the picker and back in: the drag goes on from where it re-enters.
        dragTo(y + 100, 4);
        assertEquals("C", midlet.valueLabel.getText());
        // No step is expected here: the count must still be 4 when the next drag is checked.
        screen().pointerDragged(10, y + 24);
        Thread.sleep(200);
        dragTo(y + 12, 5);
        assertEquals("D", midlet.valueLabel.getText());
        screen().pointerReleased(10, y + 12);
        // Releasing hides the neighbour rows again.
        ChoicePickerMidletTest.assertSoon(false, () -> picker.getComponentAt(0).isVisible());
        assertFalse(picker.getComponentAt(2).isVisible());
    }

    @Test
    public void cPickerSelectsByValueAndRejectsUnknownValuesAndIndexes() {
        PickerItemContainer picker = midlet.picker;
        // Returns the index of the value and moves the label to it; an unknown value gives -1.
        assertEquals(2, picker.setSelectedValue("C"));
        assertEquals("C", midlet.valueLabel.getText());
        assertEquals(-1, picker.setSelectedValue("Z"));
        try {
            // Out of range: must throw and keep index 2.
            picker.setSelectedIndex(9);
            fail("index 9 of 4 values was taken");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(2, picker.getSelectedIndex());
        assertEquals("C", ((Label) picker.getComponentAt(1)).getText());
    }

    @Test
    public void dPickerOverTwoValuesStopsAtTheEndsAndOverOneValueShows() throws InterruptedException {
        // The earlier drags left entries here; the counts below start again at 0.
        calls.removeAllElements();
        Label label = new Label();
        PickerItemContainer picker = showPicker(new String[]{"X", "Y"}, label);
        int y = press(picker);
        // With two values nothing wraps: dragging down from the first value calls the listener but
        // keeps X, and dragging up past Y keeps Y.
        dragTo(y + 12, 1);
        assertEquals("X", label.getText());
        dragTo(y, 2);
        assertEquals("Y", label.getText());
        dragTo(y - 12, 3);
        assertEquals("Y", label.getText());
        screen().pointerReleased(10, y - 12);

        // With one value only, the middle row still shows it.
        picker = showPicker(new String[]{"only"}, new Label());
        assertEquals("only", ((Label) picker.getComponentAt(1)).getText());
    }

    @Test
    public void aNotificationSlidesInForItsTimeOutAndOutEachTimeItIsShown() throws InterruptedException {
        Form form = Display.getInstance().getCurrent();
        NotificationBar bar = new NotificationBar(null, "First line", "Second line", NotificationBar.BANNER_EVENT);
        // 300 ms on screen; the 800 ms wait covers sliding in, staying and sliding out.
        bar.setTimeOut(300);
        // A second pass checks that the same bar can be shown again.
        for (int shown = 0; shown < 2; shown++) {
            bar.showNoitification();
            ChoicePickerMidletTest.assertSoon(bar, form::getGlassPane);
            // The pane is also null for a moment on each frame of a slide, so wait for it to end.
            Thread.sleep(800);
            assertEquals(null, form.getGlassPane());
        }

        NotificationBar wrapped = new NotificationBar(null,
                "One text that is too long for a single line of the notification bar", NotificationBar.BANNER_FEEDBACK);
        wrapped.setTimeOut(600);
        wrapped.showNoitification();
        ChoicePickerMidletTest.assertSoon(wrapped, form::getGlassPane);
        Thread.sleep(400);
        wrapped.hideNotification();
        Thread.sleep(800);
        assertEquals(wrapped, form.getGlassPane());

        LongSupplier timerThreads = () -> Thread.getAllStackTraces().keySet().stream()
            .filter(t -> t.getName().startsWith("Timer")).count();
        long before = timerThreads.getAsLong();
        // Building a bar without showing it must not start a timer thread.
        new NotificationBar(null, "Third line", "Fourth line", NotificationBar.BANNER_EVENT);
        assertEquals(before, timerThreads.getAsLong());
    }
}
