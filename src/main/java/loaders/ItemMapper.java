/*
 * An Rx function for flatMap that wraps each item, together with its source's key, in a
 * single-item Observable of LoadedItem.
 */
package loaders;

import app.session.ItemSource;
import app.session.SessionPresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import items.LoadedItem;

/**
 * Turns each item of a source into a loaded item under the source's key.
 */
public final class ItemMapper implements Function<Object, ObservableSource<LoadedItem>> {
    public final SessionPresenter presenter;
    public final ItemSource<?> source;
    public final int kind;

    public ItemMapper(SessionPresenter presenter, ItemSource<?> source, int kind) {
        this.presenter = presenter;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public ObservableSource<LoadedItem> apply(Object item) {
        // The key is read from the source on every call. Items a and b from a source keyed K
        // become LoadedItem(K, a) and LoadedItem(K, b).
        return Observable.just(new LoadedItem(source.getKey(), item));
    }
}
