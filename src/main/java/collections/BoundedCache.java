/*
 * An insertion-ordered map that evicts the oldest added entry whenever a put pushes its size past
 * maxSize.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps only its most recently added entries, up to a size.
 */
public class BoundedCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxSize;

    public BoundedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insertion; e.g. with maxSize 2, a third key drops the first.
        // Re-putting an existing key does not refresh its age, and maxSize 0 leaves the map empty
        // after every put.
        return size() > maxSize;
    }
}
