/*
 * Keeps the very list handed to the constructor; no copy is made.
 */
package api;

import java.util.List;

import model.GeoAddress;

/**
 * The back end's answer to a GeocodeRequest: the addresses found, best first.
 */
public class GeocodeResponse {
    public final List<GeoAddress> addresses;

    public GeocodeResponse(List<GeoAddress> addresses) {
        this.addresses = addresses;
    }
}
