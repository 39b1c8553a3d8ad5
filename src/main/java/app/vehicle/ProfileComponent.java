/*
 * Holds the vehicle host for the car editor screen.
 */
package app.vehicle;

/**
 * The car editor component of the vehicle screens.
 */
public class ProfileComponent {
    public final VehicleHost host;

    public ProfileComponent(VehicleHost host) {
        this.host = host;
    }
}
