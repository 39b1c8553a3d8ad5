package model;

/**
 * A point on the map.
 */
public class LatLng {
    public final Double latitude;
    public final Double longitude;

    public LatLng(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
