/*
 * Mutable holder for an address formatter and the last address. Both start null.
 */
package geo;

import model.GeoAddress;

/**
 * Follows the driver's address: its formatter and the last address known.
 */
public class LocationTracker {
    public AddressFormatter formatter;
    public GeoAddress lastAddress;
}
