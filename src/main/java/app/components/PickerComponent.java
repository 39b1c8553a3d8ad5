/*
 * Ties a picker component to the screen host it belongs to.
 */
package app.components;

/**
 * A picker component of a hosted screen.
 */
public class PickerComponent {
    public final ScreenHost host;

    public PickerComponent(ScreenHost host) {
        this.host = host;
    }
}
