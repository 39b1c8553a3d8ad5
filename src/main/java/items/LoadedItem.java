/*
 * Immutable pair of an item and the key of the source it came from, as built by ItemMapper.
 */
package items;

/**
 * An item loaded from an item source, with the source's key.
 */
public class LoadedItem {
    public final Object key;
    public final Object item;

    public LoadedItem(Object key, Object item) {
        this.key = key;
        this.item = item;
    }
}
