/*
 * The shared base for order and trip progress messages. It holds the message number, the duration
 * and the index of the stop reached, and it answers getId with ID for every subclass. All three
 * values are final and set once by the subclass constructor.
 */
package messages;

import protocol.Message;

/**
 * A server update of a ride's progress: its duration in seconds and the index of the stop reached.
 */
public abstract class ProgressUpdate implements Message {
    /** The id of the progress update type, which no other message type uses. */
    public static final int ID = 64;
    /** The number the server gave the message. */
    public final int number;
    public final long duration;
    public final int index;

    protected ProgressUpdate(int number, long duration, int index) {
        this.number = number;
        this.duration = duration;
        this.index = index;
    }

    /**
     * Neither OrderUpdate nor TripUpdate overrides this, so both report 64.
     */
    @Override
    public int getId() {
        return ID;
    }
}
