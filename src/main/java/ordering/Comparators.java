/*
 * A factory for comparators: thenById wraps a primary order in an IdTieBreakComparator and hands
 * that comparator this factory as well.
 */
package ordering;

import java.util.function.BiFunction;

import app.session.IdTieBreakComparator;
import app.session.ListItem;

/**
 * Builds the orders of the app's live lists.
 */
public class Comparators {
    /** The given order, with equal items ordered by their ids. */
    public IdTieBreakComparator thenById(BiFunction<ListItem, ListItem, Integer> primary) {
        return new IdTieBreakComparator(this, primary);
    }
}
