/*
 * Only the coordinates are fixed at construction. Every address part is a mutable field that stays
 * null until filled, so any part may be missing when read.
 */
package model;

/**
 * An address found for a point on the map, by its parts.
 */
public class GeoAddress {
    public final LatLng coordinates;
    public String subThoroughfare;
    public String thoroughfare;
    public String subLocality;
    public String locality;
    public String subAdminArea;
    public String adminArea;
    public String countryName;
    public String postalCode;
    public String countryCode;
    public String featureName;
    public String premises;
    public String addressLine;

    public GeoAddress(LatLng coordinates) {
        this.coordinates = coordinates;
    }
}
