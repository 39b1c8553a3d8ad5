package ui;

/**
 * Marks a presenter that is shown as a dialog over another screen.
 */
public interface DialogScreen {
}
