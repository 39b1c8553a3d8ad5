/*
 * Static helpers for building lists, reading their first item and comparing or testing them with
 * null taken as empty or absent.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        // Arrays.asList gives a fixed-size view, so its items are copied into a new ArrayList that
        // can grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> T firstOrNull(List<T> list) {
        // A null list and an empty list both give null.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Lists are equal when they have the same size and their items are pairwise the same. */
    public static boolean equal(List<?> first, List<?> second, app.userinfo.ItemEquality equality) {
        // If either list is null or the sizes differ, the result is true only when both are the
        // same reference; so two nulls are equal, while lists of sizes 2 and 3 are not.
        if (first == null || second == null || first.size() != second.size()) {
            return first == second;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!equality.same(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
