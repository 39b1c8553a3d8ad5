package messages;

import protocol.Message;

/**
 * The server's update of the current order: its duration in seconds and the index of the stop reached.
 */
public class OrderUpdate implements Message {
    /** The id the server numbered the message with. */
    public final int id;
    public final long duration;
    public final int index;

    public OrderUpdate(int id, long duration, int index) {
        this.id = id;
        this.duration = duration;
        this.index = index;
    }

    @Override
    public int getId() {
        return id;
    }
}
