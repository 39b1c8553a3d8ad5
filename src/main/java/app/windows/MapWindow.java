/*
 * A map window that keeps its work subscription, its listener registry and the dispatch window it
 * opens over.
 */
package app.windows;

import app.lifecycle.ListenerRegistry;
import io.reactivex.disposables.Disposable;

/**
 * A map window opened over a dispatch window: while it runs its work the parent's controller is off.
 */
public class MapWindow {
    public Disposable subscription;
    public ListenerRegistry registry;
    public DispatchWindow parent;
}
