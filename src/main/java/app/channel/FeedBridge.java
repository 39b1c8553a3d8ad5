/*
 * Keeps a reference to a feed module so the feed screen can reach its channel.
 */
package app.channel;

import app.feed.FeedModule;

/**
 * Connects the feed screen to the channel of its module.
 */
public class FeedBridge {
    public final FeedModule module;

    public FeedBridge(FeedModule module) {
        this.module = module;
    }
}
