/*
 * Decides whether the device clock is too far from the server's time, using the offset a TimeSync
 * reports.
 */
package app.util;

import app.sync.TimeSync;

/**
 * Checks of the device clock against the server.
 */
public final class SyncChecks {
    /** Device clocks within this many milliseconds of the server count as in sync. */
    public static final long TOLERANCE = 60000L;

    private SyncChecks() {
    }

    public static boolean isOutOfSync(TimeSync timeSync) {
        // The sign of the offset is ignored: an offset of 60000 counts as in sync, and 60001 or
        // -60001 counts as out of sync.
        return Math.abs(timeSync.getOffset()) > TOLERANCE;
    }
}
