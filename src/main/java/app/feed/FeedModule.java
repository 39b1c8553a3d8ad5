/*
 * Bundles what the feed screen is built from, so they can be passed on as one object.
 */
package app.feed;

import app.processor.ProcessorLease;

/**
 * What the feed screen is built from: the lease, its model and its navigator.
 */
public class FeedModule {
    /**
     * Held as given; the module does not build or release it.
     */
    public final ProcessorLease context;
    public final Object model;
    public final Object navigator;

    public FeedModule(ProcessorLease context, Object model, Object navigator) {
        this.context = context;
        this.model = model;
        this.navigator = navigator;
    }
}
