/*
 * Holds the endpoint string, fixed at construction, that the channel connects to.
 */
package app.channel;

/**
 * Holds the server endpoint the channel connects to.
 */
public class ChannelManager {
    public final String endpoint;

    public ChannelManager(String endpoint) {
        this.endpoint = endpoint;
    }
}
