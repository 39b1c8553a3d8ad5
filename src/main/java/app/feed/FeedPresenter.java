/*
 * Holds what the feed screen's presenter works with: the lease, the model, the refresh requests,
 * the bridge and the navigator.
 */
package app.feed;

import app.channel.FeedBridge;
import app.processor.ProcessorLease;
import io.reactivex.Observable;

/**
 * The feed screen's presenter: it shows the items the refresh stream asks for.
 */
public class FeedPresenter {
    public final ProcessorLease lease;
    public final Object model;
    /**
     * The stream whose emissions ask for a reload; the presenter keeps it but does not subscribe
     * when constructed.
     */
    public final Observable<Object> refreshes;
    public final FeedBridge bridge;
    public final Object navigator;

    public FeedPresenter(ProcessorLease lease, Object model, Observable<Object> refreshes, FeedBridge bridge, Object navigator) {
        this.lease = lease;
        this.model = model;
        this.refreshes = refreshes;
        this.bridge = bridge;
        this.navigator = navigator;
    }
}
