/*
 * Looks up the address of a map point as a Maybe, so a lookup can end with no address.
 */
package sources;

import io.reactivex.Maybe;

import model.GeoAddress;
import model.LatLng;

/**
 * Finds the address of a point on the map.
 */
public interface ReverseGeocoder {
    Maybe<GeoAddress> reverseGeocode(LatLng latLng);
}
