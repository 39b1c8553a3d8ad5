/*
 * Orders ListItems by a given comparison function and breaks ties by id.
 */
package app.session;

import java.util.Comparator;
import java.util.function.BiFunction;

import ordering.Comparators;

public final class IdTieBreakComparator implements Comparator {
    public final BiFunction primaryComparator;

    @Override
    public final int compare(Object first, Object second) {
        BiFunction biFunction = this.primaryComparator;
        ListItem lhs = (ListItem) first;
        ListItem rhs = (ListItem) second;
        Integer p = (Integer) biFunction.apply(lhs, rhs);
        // A nonzero primary result wins. Only a tie of 0 falls back to comparing ids; for example,
        // primary 0 with ids comparing to -1 gives -1.
        Object ret = Integer.valueOf(p != 0 ? p : lhs.getId().compareTo(rhs.getId()));
        return (Integer)ret;
    }

    public IdTieBreakComparator(Comparators factory, BiFunction primaryComparator) {
        this.primaryComparator = primaryComparator;
    }
}
