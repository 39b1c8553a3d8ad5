/*
 * Provides an Rx mapper from a back-end geocoding response to at most one address. An empty
 * address list completes empty without emitting; otherwise the first entry is taken.
 */
package geomappers;

import api.GeocodeResponse;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

import model.GeoAddress;

/**
 * Maps geocoding answers of the back end.
 */
public final class GeocodeMappers {
    /** The best address of the answer, or nothing when none was found. */
    public static final Function<GeocodeResponse, MaybeSource<GeoAddress>> TO_ADDRESS =
            response -> response.addresses.isEmpty() ? Maybe.empty() : Maybe.just(response.addresses.get(0));

    private GeocodeMappers() {
    }
}
