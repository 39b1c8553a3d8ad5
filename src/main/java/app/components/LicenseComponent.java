/*
 * Ties the driver-licence component to the screen host it is shown on.
 */
package app.components;

/**
 * The driver-licence component of a hosted screen.
 */
public class LicenseComponent {
    public final ScreenHost host;

    public LicenseComponent(ScreenHost host) {
        this.host = host;
    }
}
