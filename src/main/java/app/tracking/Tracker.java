/*
 * Records a named analytics event, flagged by whether the user triggered it.
 */
package app.tracking;

/**
 * Records what the driver does, for analytics.
 */
public interface Tracker {
    void track(String event, boolean user);
}
