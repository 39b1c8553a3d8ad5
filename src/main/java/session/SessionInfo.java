/*
 * Exposes the current ride's status, one of the RideStatus stages.
 */
package session;

import rides.RideStatus;

/**
 * What the session knows of a ride: its status.
 */
public interface SessionInfo {
    RideStatus getRideStatus();
}
