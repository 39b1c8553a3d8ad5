/*
 * Streams the session's events as plain objects, leaving their types to each listener.
 */
package store;

import io.reactivex.Observable;

/**
 * The events of the driver's session.
 */
public interface SessionEvents {
    Observable<Object> observeEvents();
}
