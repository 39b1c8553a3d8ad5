/*
 * A state event that carries the device's time for a time sync.
 */
package app.model;

import app.event.StateEvent;

/**
 * A device time in milliseconds sent with a time sync request; the server answers with its own.
 */
public class TimeStamp implements StateEvent {
    /**
     * The type is Long, not long, so the time may be null.
     */
    public final Long time;

    public TimeStamp(Long time) {
        this.time = time;
    }
}
