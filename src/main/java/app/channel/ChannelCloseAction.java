/*
 * An Rx Action that closes the given channel when it runs, for example when a stream ends.
 */
package app.channel;

import io.reactivex.functions.Action;

/**
 * Closes a channel; kind 1 closes it for an auth close, 0 for a session close.
 */
public class ChannelCloseAction implements Action {
    public final Channel channel;
    public final int kind;

    public ChannelCloseAction(Channel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Closing is one-way; running the action again leaves the channel closed.
        channel.close();
    }
}
