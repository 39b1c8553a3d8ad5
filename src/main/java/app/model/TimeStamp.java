package app.model;

/**
 * A device time in milliseconds sent with a time sync request.
 */
public class TimeStamp {
    public final Long time;

    public TimeStamp(Long time) {
        this.time = time;
    }
}
