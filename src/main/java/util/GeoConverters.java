/*
 * Not instantiable; toLatLng builds a new LatLng from a Place's latitude and longitude, and a null
 * place throws.
 */
package util;

import model.LatLng;
import model.Place;

/**
 * Converts between the app's place and point types.
 */
public final class GeoConverters {
    private GeoConverters() {
    }

    public static LatLng toLatLng(Place place) {
        return new LatLng(place.latitude, place.longitude);
    }
}
