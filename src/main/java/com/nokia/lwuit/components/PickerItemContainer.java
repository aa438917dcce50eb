/*
 * A vertical spinner that shows one value of a Vector in the middle row of a three-row grid, with
 * the neighbouring values above and below revealed only while the user drags. Drag events, on the
 * container or on any row, step the selection by one item per movement of at least THRESHOLD
 * pixels, refresh the three rows, mirror the value into an external label and notify the
 * registered listener. A form-wide drag listener, attached in initComponent and removed in
 * deinitialize, resets the picker when the pointer leaves it and otherwise picks a highlight style
 * from the picker's position among its parent's children, which getStyle then returns.
 */
package com.nokia.lwuit.components;

import com.sun.lwuit.Component;
import com.sun.lwuit.Container;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Label;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.layouts.GridLayout;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Vector;

public class PickerItemContainer extends Container {

    /**
     * Side markers set by PointerDragListener: getStyle maps LEFT, MIDDLE, RIGHT and FULL to the
     * matching theme style and NONE to the plain unselected style.
     */
    private static int PICKER_SIDE_NONE = -1;
    private static int PICKER_SIDE_LEFT = 1;
    private static int PICKER_SIDE_MIDDLE = 2;
    private static int PICKER_SIDE_RIGHT = 3;
    private static int PICKER_SIDE_FULL = 4;
    private int selectedIndex;
    /**
     * Y of the last press, or of the last drag that moved the selection; -1 after resetPicker
     * means the next drag only sets the anchor.
     */
    private int pressedY;
    private boolean isCyclic;
    private Label pickerValueLabel;
    private PickerItemContainerListener pickerItemContainerListener;
    private InnerLabel previous, current, next;
    private Vector itemValue;
    private PointerDragListener dragListener;
    /**
     * Theme styles loaded in initComponent; resetPicker, pointerDragged and getStyle read them, so
     * they rely on the component having been initialised inside a form.
     */
    private Style labelSelected, labelUnselected, left, middle, right, full, pickerListItemNormal, pickerListItemHalfSelected, pickerListItemSelected;
    private int currentPickerSide;

    /**
     * Constructor
     * @param values items for the picker item
     * @param label picker's value label
     */
    public PickerItemContainer(Vector values, Label label) {
        pickerValueLabel = label;
        // The rows are previous, current and next, added in that order further down.
        super.setLayout(new GridLayout(3,1));
        setUIID("PickerList");
        itemValue = values;
        currentPickerSide = PICKER_SIDE_NONE;

        // One bold system font is shared by all three rows.
        Font font = Font.createDirectUtilsSystemFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, 30);

        previous = new InnerLabel(this, this);
        previous.setFocusable(false);
        current = new InnerLabel(this, this);
        current.setFocusable(false);
        next = new InnerLabel(this, this);
        next.setFocusable(false);
        setFont(previous,font);
        setFont(current,font);
        setFont(next,font);

        previous.setVisible(false);
        next.setVisible(false);

        super.addComponent(previous);
        super.addComponent(current);
        super.addComponent(next);

        // Throws IllegalArgumentException when values is empty, so the picker needs at least one
        // item. This runs before setCyclic, so its rows are laid out non-cyclic; initLabels below
        // redraws them once isCyclic is set.
        setSelectedIndex(0);

        setCyclic(true);

        initLabels();

        // Created here but attached to the form only in initComponent, because no form is known
        // yet.
        dragListener = new PointerDragListener(this);

    }

    /**
     * One Style object is installed for all four states, so a later colour change made through
     * getStyle shows in whichever state the label is in.
     */
    private void setFont(Label label, Font font){
        Style s = label.getStyle();
        s.setFont(font, true);
        label.setSelectedStyle(s);

        label.setUnselectedStyle(s);
        label.setPressedStyle(s);
        label.setDisabledStyle(s);
    }

    /**
     * The value label's selected and unselected styles supply the two colours that label switches
     * between during and after a drag.
     */
    protected void initComponent() {
        super.initComponent();
        labelUnselected = UIManager.getInstance().getComponentStyle(pickerValueLabel.getUIID());
        labelSelected = UIManager.getInstance().getComponentSelectedStyle(pickerValueLabel.getUIID());
        left = UIManager.getInstance().getComponentStyle("PickerListSelectedLeft");
        middle = UIManager.getInstance().getComponentStyle("PickerListSelectedMiddle");
        right = UIManager.getInstance().getComponentStyle("PickerListSelectedRight");
        full = UIManager.getInstance().getComponentStyle("PickerListSelectedFull");
        pickerListItemNormal = UIManager.getInstance().getComponentStyle("PickerListItem");
        pickerListItemSelected = UIManager.getInstance().getComponentStyle("PickerListItemSelected");
        pickerListItemHalfSelected = UIManager.getInstance().getComponentStyle("PickerListItemHalfSelected");
        // getComponentForm is null while the picker is not inside a form, and then no drag
        // listener is attached.
        Form form = getComponentForm();
        if (form != null) {
            form.addPointerDraggedListener(dragListener);
        }
    }

    protected void deinitialize() {
        Form form = getComponentForm();
        if (form != null) {
            form.removePointerDraggedListener(dragListener);
        }
        super.deinitialize();
    }

    /**
     * Sets the data change listener for this component
     *
     * @param l the data change listener
     */
    public void setDataChangeListener(PickerItemContainerListener l) {
        pickerItemContainerListener = l;
    }

    /**
     * Retrieves the data change listener for this component
     *
     * @return l the data change listener
     */
    public PickerItemContainerListener getDataChangeListener() {
        return pickerItemContainerListener;
    }

    private void initLabels() {
        // With one item only the middle row is filled. With more, the ends wrap only when cyclic:
        // for values a,b,c,d at index 0 the rows read d, a, b, and without wrap the top row is
        // hidden. This method hides rows but never shows them again; pointerDragged does that.
        if (itemValue.size() < 2) {
            previous.setVisible(false);
            current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
            next.setVisible(false);
        } else {
            if (selectedIndex == 0) {
                if (isCyclic) {
                    previous.setText(String.valueOf(itemValue.elementAt(itemValue.size() - 1)));
                    current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                    next.setText(String.valueOf(itemValue.elementAt(selectedIndex + 1)));
                } else {
                    previous.setVisible(false);
                    current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                    next.setText(String.valueOf(itemValue.elementAt(selectedIndex + 1)));
                }
            } else if (selectedIndex == itemValue.size() - 1) {
                if (isCyclic) {
                    previous.setText(String.valueOf(itemValue.elementAt(selectedIndex - 1)));
                    current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                    next.setText(String.valueOf(itemValue.elementAt(0)));
                } else {
                    previous.setText(String.valueOf(itemValue.elementAt(selectedIndex - 1)));
                    current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                    next.setVisible(false);
                }
            } else {
                previous.setText(String.valueOf(itemValue.elementAt(selectedIndex - 1)));
                current.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                next.setText(String.valueOf(itemValue.elementAt(selectedIndex + 1)));
            }
        }
    }

    /**
     * While dragging, the centre row takes the selected colour and its neighbours the
     * half-selected one; false restores the normal colour on all three.
     */
    private void updateLabelColorsOnDrag(boolean isDragging) {
        if (isDragging) {
            previous.getStyle().setFgColor(pickerListItemHalfSelected.getFgColor());
            current.getStyle().setFgColor(pickerListItemSelected.getFgColor());
            next.getStyle().setFgColor(pickerListItemHalfSelected.getFgColor());
        } else {
            previous.getStyle().setFgColor(pickerListItemNormal.getFgColor());
            current.getStyle().setFgColor(pickerListItemNormal.getFgColor());
            next.getStyle().setFgColor(pickerListItemNormal.getFgColor());
        }
    }
    private void changeLabelColor(Label label, int color){
        label.getStyle().setFgColor(color);
    }

    /**
     * Update the labels on the picker
     */
    public void updatePicker() {
        initLabels();
    }

    /**
     * Sets the current index of the picker
     *
     * @param index the index selected
     */

    public void setSelectedIndex(int index) {
        // The valid range is 0 to size-1; any other index, including every index on an empty
        // Vector, throws before any state changes.
        if (index <= itemValue.size() - 1 && index >= 0) {
            selectedIndex = index;
        } else {
            throw new IllegalArgumentException("Invalid index value");
        }
        initLabels();
        if(pickerValueLabel != null){
            pickerValueLabel.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
        }
    }

    /**
     * Returns the index of the selected item
     * @return selected index
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Sets the current value of the picker
     * @param value
     * @return index of the value, -1 if it is not found
     */

    public int setSelectedValue(String value) {
        // Items are compared by String.valueOf and the first match wins; null input or no match
        // returns -1 and leaves the selection and the labels unchanged.
        int found = -1;
        if (value == null || itemValue == null) {
            return found;
        }
        for (int i = 0; i < itemValue.size(); i++) {
            if (String.valueOf(itemValue.elementAt(i)).equals(value)) {
                selectedIndex = i;
                found = i;
                initLabels();
                if(pickerValueLabel != null){
                    pickerValueLabel.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
                }
                break;
            }
        }

        return found;
    }

    /**
     * Returns the selected value
     * @return the selected Value
     */
    public Object getSelectedValue() {
        // Returns the stored object itself, not its string form.
        return itemValue.elementAt(selectedIndex);
    }

    public void setCyclic(boolean value) {
        // Wrapping is allowed only with more than two items, counted in the Vector at call time:
        // asking for it with two items leaves isCyclic false, so the picker stops at both ends.
        if (value) {
            if (itemValue.size() > 2) {
                isCyclic = value;
            } else {
                isCyclic = false;
            }
        } else {
            isCyclic = value;
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public String getUIID() {
        return super.getUIID();
    }

    public void setUIID(String UIID) {
        super.setUIID(UIID);
    }

    /**
     * While a drag is inside the picker, the side style chosen by PointerDragListener is returned,
     * giving the highlighted background; otherwise the unselected style is returned.
     */
    public Style getStyle() {
        if (currentPickerSide == PICKER_SIDE_LEFT) {
            return left;
        } else if (currentPickerSide == PICKER_SIDE_MIDDLE) {
            return middle;
        } else if (currentPickerSide == PICKER_SIDE_RIGHT) {
            return right;
        } else if (currentPickerSide == PICKER_SIDE_FULL) {
            return full;
        }
        return super.getUnselectedStyle();
    }

    public void pointerPressed(int x, int y) {
        // Anchor from which drag distance is measured.
        pressedY = y;
    }
    private static final int THRESHOLD = 10;

    public void pointerReleased(int x, int y) {
        // Releasing the pointer returns the picker to its idle look.
        resetPicker();
    }

    public void pointerDragged(int x, int y) {

        if (itemValue.size() < 2) {   //Nothing to animate if only 1 item in values
            return;
        }

        // A drag that comes back after a reset starts from where it re-enters.
        if (pressedY == -1) {
            pressedY = y;
            return;
        }
        // Example: with the anchor at 100, a drag to 115 gives 15, past the threshold, so one step
        // is taken and the anchor moves to 115; a drag to 105 changes nothing.
        int difference = Math.abs(y - pressedY);
        if (difference < THRESHOLD) {   //ignore small movement of pointer drag which can take place on just pressing a button
            return;
        }
        if(!previous.isVisible())
            previous.setVisible(true);
        if(!next.isVisible())
            next.setVisible(true);

        // Dragging down moves to the previous item and dragging up to the next. At an end without
        // wrap the index stays put, yet the anchor still moves and the rows, the value label and
        // the listener are all refreshed.
        if (y > pressedY) //moving down
        {
            pressedY = y;
            if (selectedIndex == 0) //if at first item
            {
                if (isCyclic) {
                    selectedIndex = itemValue.size() - 1; //go to last item
                }
            } else {

                selectedIndex--;
            }
        } else if (y < pressedY) //moving up
        {
            pressedY = y;
            if (selectedIndex == itemValue.size() - 1) //if at last item
            {
                if (isCyclic) {
                    selectedIndex = 0; //go to first item
                }
            } else {

                selectedIndex++;
            }
        }
        // The rows are recoloured before initLabels rewrites their text.
        updateLabelColorsOnDrag(true);
        initLabels();
        if(pickerValueLabel != null){
            pickerValueLabel.setText(String.valueOf(itemValue.elementAt(selectedIndex)));
            changeLabelColor(pickerValueLabel, labelSelected.getFgColor());
        }
        // The listener is called once per step, after the value label is updated, so
        // getSelectedValue on the passed container already gives the new value.
        if (pickerItemContainerListener != null) {
            pickerItemContainerListener.notifyPickerItemContainerListener(this);
        }
        this.revalidate();
    }
    /**
     * Listens to drags anywhere on the form, not just on the picker, so a drag that leaves the
     * picker's bounds still resets it.
     */
    private class PointerDragListener implements ActionListener {

        PickerItemContainer container;

        public PointerDragListener(PickerItemContainer _container) {
            this.container = _container;
        }

        public void actionPerformed(ActionEvent ev) {
            int x = ev.getX();
            int y = ev.getY();

            if (!container.contains(x, y)) {
                container.resetPicker();
            }else{
                // Position among the parent's children: a single child uses the full style, the
                // first child left, the last right and any other middle. Example: with three
                // pickers in a row, the second gets MIDDLE.
                int componentCount = PickerItemContainer.this.getParent().getComponentCount();

                if(componentCount == 1){
                    PickerItemContainer.this.currentPickerSide = PICKER_SIDE_FULL;
                }
                else{
                    for(int i=0; i<componentCount;i++){
                        if(container.equals(PickerItemContainer.this.getParent().getComponentAt(i))){
                            if(i == 0){
                                PickerItemContainer.this.currentPickerSide = PICKER_SIDE_LEFT;
                            }else if(i == componentCount -1){
                                PickerItemContainer.this.currentPickerSide = PICKER_SIDE_RIGHT;
                            }else{
                                PickerItemContainer.this.currentPickerSide = PICKER_SIDE_MIDDLE;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Restores the normal colours, hides the neighbour rows and clears the side style; pressedY -1
     * makes the next drag re-anchor instead of stepping from a stale point.
     */
    public void resetPicker(){
        updateLabelColorsOnDrag(false);
        if(pickerValueLabel != null){
            changeLabelColor(pickerValueLabel,labelUnselected.getFgColor());
        }

        pressedY = -1;
        previous.setVisible(false);
        next.setVisible(false);
        currentPickerSide = PICKER_SIDE_NONE;
        this.revalidate();
    }

    /**
     * Each row forwards its pointer events to the owning container, so a drag that starts on any
     * row drives the same selection logic.
     */
    static class InnerLabel extends Label {

        PickerItemContainer _item;

        public InnerLabel(PickerItemContainer container, PickerItemContainer item) {
            setUIID("PickerListItem");
            _item = item;
        }

        /**
         * Height is fixed at 52; width is the label's current width less its left and right
         * margins, so before the first layout it is at most zero.
         */
        protected Dimension calcPreferredSize() {
            int width = this.getWidth()-this.getStyle().getMargin(Component.LEFT) - this.getStyle().getMargin(Component.RIGHT);
            int height = 52;
            return new Dimension(width, height);
        }

        public void pointerPressed(int x,int y){
            _item.pointerPressed(x, y);
        }

        public void pointerReleased(int x,int y){
            _item.pointerReleased(x,y);
        }

        public void pointerDragged(int x,int y){
            _item.pointerDragged(x,y);
        }

        public void setUIID(String UIID) {
            super.setUIID(UIID);
        }

        public Style getStyle(){
            return super.getUnselectedStyle();
        }
    }
    /**
     * Only the reference is swapped: selection, cyclic flag and row text are not recomputed, so
     * selectedIndex must stay within the new size and updatePicker must run to refresh the rows.
     */
    public void setValues(Vector values){
        this.itemValue = values;
    }
}
