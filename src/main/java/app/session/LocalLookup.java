/*
 * Picks the nearest address from a shared in-memory list by straight-line distance in degrees,
 * working on the given scheduler. The Maybe emits nothing when no address lies within the options'
 * limit.
 */
package app.session;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lanviren.core.log.Logger;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import logging.LogFactory;
import lookup.LookupOptions;
import model.GeoAddress;
import model.Position;

/**
 * Finds the address of a position among the addresses already known on the device, without
 * asking the server.
 */
public final class LocalLookup {
    public static final Logger LOG = LogFactory.getLogger(LocalLookup.class);
    /**
     * Shared by every caller. A CopyOnWriteArrayList lets find iterate a snapshot while other
     * threads add or remove addresses.
     */
    public static final List<GeoAddress> known = new CopyOnWriteArrayList<>();

    private LocalLookup() {
    }

    /** The nearest known address within the options' distance; empty when there is none. */
    public static Maybe<GeoAddress> find(Position position, LookupOptions options, Scheduler scheduler) {
        return Maybe.fromCallable(() -> {
            GeoAddress best = null;
            // Starting at the limit means an address farther than maxDistanceDegrees is never
            // picked. With an empty list best stays null, and the Maybe completes empty.
            double bestDistance = options.maxDistanceDegrees;
            for (GeoAddress address : known) {
                // Planar distance on raw coordinates: offsets of 0.003 and 0.004 give 0.005.
                double distance = Math.hypot(address.coordinates.latitude - position.latitude, address.coordinates.longitude - position.longitude);
                // Using <= lets a later address at an equal distance replace an earlier one; two
                // addresses both at 0.004 yield the second.
                if (distance <= bestDistance) {
                    best = address;
                    bestDistance = distance;
                }
            }
            LOG.debug("Local address for " + position.latitude + "," + position.longitude + ": " + (best != null));
            return best;
        }).subscribeOn(scheduler);
    }
}
