/*
 * Not instantiable; toCoordinates builds a new LatLng from a Position's latitude and longitude,
 * and a null position throws.
 */
package util;

import model.LatLng;
import model.Position;

/**
 * Converts device positions into map points.
 */
public final class Positions {
    private Positions() {
    }

    public static LatLng toCoordinates(Position position) {
        return new LatLng(position.latitude, position.longitude);
    }
}
