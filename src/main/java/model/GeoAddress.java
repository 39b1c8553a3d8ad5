package model;

/**
 * An address found for a point on the map.
 */
public class GeoAddress {
    public final LatLng coordinates;

    public GeoAddress(LatLng coordinates) {
        this.coordinates = coordinates;
    }
}
