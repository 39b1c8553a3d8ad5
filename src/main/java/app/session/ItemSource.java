/*
 * Pairs a key with an item stream; getKey returns the key, which is typed only as Object.
 */
package app.session;

import io.reactivex.Observable;

/**
 * A stream of items kept under a key.
 */
public class ItemSource<T> {
    public final Object key;
    public final Observable<T> items;

    public ItemSource(Object key, Observable<T> items) {
        this.key = key;
        this.items = items;
    }

    public Object getKey() {
        return key;
    }
}
