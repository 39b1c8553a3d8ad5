/*
 * Switches the controller of a screen part on or off.
 */
package app.control;

/**
 * A controller of a screen part that can be switched on and off.
 */
public interface Controller {
    void setEnabled(boolean enabled);
}
