/*
 * Subclasses decide how the screen refreshes when the selection changes.
 */
package options;

/**
 * The screen where the driver ticks the options offered; it refreshes itself when the selection
 * changes.
 */
public abstract class OptionsScreen {
    public abstract void onSelectionChanged();
}
