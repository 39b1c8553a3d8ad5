/*
 * Gives the current time in milliseconds, so callers can read time through an interface.
 */
package app.util;

/**
 * The current time in milliseconds.
 */
public interface Clock {
    long now();
}
