/*
 * Takes primitive doubles and stores boxed Double, so both fields are never null.
 */
package model;

/**
 * A point on the map.
 */
public class LatLng {
    public final Double latitude;
    public final Double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
