/*
 * Supplies one comparator for (position, count) pairs that orders them by position alone.
 */
package sorting;

import java.util.Comparator;

import util.Pair;

/**
 * Orders (position, count) ranges of a list from the first position to the last, the order in
 * which inserted ranges take their positions.
 */
public final class RouteStepOrder {
    /**
     * The count is ignored, so two pairs at the same position compare as equal.
     */
    public static final Comparator<Pair<Integer, Integer>> ORDER = (a, b) -> Integer.compare(a.first, b.first);

    private RouteStepOrder() {
    }
}
