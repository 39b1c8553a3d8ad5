/*
 * A plain holder of a cancelled flag and the running subscription.
 */
package app.base;

import io.reactivex.disposables.Disposable;

/**
 * A load a screen runs for its data, until it is cancelled.
 */
public class Loader<T> {
    public boolean cancelled;
    public Disposable disposable;
}
