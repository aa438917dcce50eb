package com.nokia.lwuit.components;

/**
 * Interface to register to receive listener callback of selection changes
 * within the picker item container. 
 *
 */
public interface PickerItemContainerListener {
    /**
     * Callback when the selected item changes
     * @param p the picker item container whose selection changed
     */
    public void notifyPickerItemContainerListener(PickerItemContainer p);
}
