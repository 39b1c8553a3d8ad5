/*
 * Immutable primitive coordinates, so unlike LatLng neither can be null; a Waypoint holds one per
 * stop.
 */
package model;

/**
 * A place on a trip (pick-up or destination).
 */
public class Place {
    public final double latitude;
    public final double longitude;

    public Place(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
