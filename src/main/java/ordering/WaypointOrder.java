/*
 * Holds one shared comparator; the private constructor keeps the class itself from being created.
 */
package ordering;

import java.util.Comparator;

import util.Pair;

/**
 * Orders (position, count) ranges of a list from the last position to the first, so that
 * removing one range leaves the positions of the ranges still to come unchanged.
 */
public final class WaypointOrder {
    /**
     * b is compared to a, so larger positions sort first: ranges at 2 and 7 sort as 7, then 2.
     */
    public static final Comparator<Pair<Integer, Integer>> ORDER = (a, b) -> Integer.compare(b.first, a.first);

    private WaypointOrder() {
    }
}
