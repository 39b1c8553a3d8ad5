/*
 * Holds the picker component it reports choices for.
 */
package app.listeners;

import app.components.PickerComponent;

/**
 * Told of the picker component's choices.
 */
public class PickerCallback {
    public final PickerComponent component;

    public PickerCallback(PickerComponent component) {
        this.component = component;
    }
}
