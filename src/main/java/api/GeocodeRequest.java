/*
 * The point is fixed at construction; the locale code is set afterwards and stays null until it is
 * set.
 */
package api;

import model.LatLng;

/**
 * Asks the back end for the address of a point, in the language of the locale code.
 */
public class GeocodeRequest {
    public final LatLng latLng;
    public String localeCode;

    public GeocodeRequest(LatLng latLng) {
        this.latLng = latLng;
    }
}
