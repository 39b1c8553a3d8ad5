/*
 * Handles one session event and reports through a Completable when that handling is done.
 */
package store;

import io.reactivex.Completable;

/**
 * The driver's service: it follows the session's events.
 */
public interface DriverService {
    Completable onSessionEvent(Object event);
}
