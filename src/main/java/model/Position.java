/*
 * Immutable device coordinates as primitive doubles; SessionDataMessage carries one together with
 * the current order id.
 */
package model;

/**
 * Where the driver's device is: latitude and longitude in degrees.
 */
public class Position {
    public final double latitude;
    public final double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
