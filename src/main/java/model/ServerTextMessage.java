/*
 * getId returns the same fixed id for every instance; the text is set once and never checked.
 */
package model;

import protocol.Message;

/**
 * A text the server sends for the driver to read (message id 128).
 */
public class ServerTextMessage implements Message {
    public final String text;

    public ServerTextMessage(String text) {
        this.text = text;
    }

    @Override
    public int getId() {
        return 128;
    }
}
