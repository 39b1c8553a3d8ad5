package messages;

import protocol.Message;

/**
 * A server update of a ride's progress: its duration in seconds and the index of the stop reached.
 */
public abstract class ProgressUpdate implements Message {
    /** The id the server numbered the message with. */
    public final int id;
    public final long duration;
    public final int index;

    protected ProgressUpdate(int id, long duration, int index) {
        this.id = id;
        this.duration = duration;
        this.index = index;
    }

    @Override
    public int getId() {
        return id;
    }
}
