package app.sync;

import app.model.TimeStamp;

/**
 * Asks the server for its time.
 */
public interface TimeSyncRequester {
    /** False when no request could be sent. */
    boolean requestSync(TimeStamp stamp);
}
