/*
 * Holds shared predicates for Rx filter steps; the class itself can't be instantiated.
 */
package common;

import java.util.List;

import io.reactivex.functions.Predicate;
import model.Trip;

/**
 * Shared Rx predicates.
 */
public final class Functions {
    /** Passes the trips available to the driver. */
    public static final Predicate<Trip> TRIP_FILTER = Trip::isAvailable;
    /** Passes the non-empty lists. */
    public static final Predicate<List<?>> LIST_FILTER = list -> !list.isEmpty();

    private Functions() {
    }
}
