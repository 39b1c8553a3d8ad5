/*
 * Static helpers only; the private constructor stops instantiation.
 */
package ridestatus;

import rides.RideStatus;

/**
 * Checks on ride statuses.
 */
public final class RideStatusChecks {
    private RideStatusChecks() {
    }

    /** A ride that is completed or cancelled is over. */
    public static boolean isTerminal(RideStatus status) {
        // A null status matches neither constant, so it counts as not over.
        return status == RideStatus.COMPLETED || status == RideStatus.CANCELLED;
    }
}
