/*
 * Carries one notice text; getId returns the same fixed id for every instance, whatever the text.
 */
package messages;

import protocol.Message;

/**
 * A notice the server sends the driver (message id 918).
 */
public class NoticeMessage implements Message {
    public final String text;

    public NoticeMessage(String text) {
        this.text = text;
    }

    @Override
    public int getId() {
        return 918;
    }
}
