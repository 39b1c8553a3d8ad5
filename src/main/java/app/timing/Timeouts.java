/*
 * Holds the time unit, seconds, in which the app's timeouts are counted.
 */
package app.timing;

import java.util.concurrent.TimeUnit;

/**
 * The unit of the app's timeouts.
 */
public final class Timeouts {
    public static final TimeUnit UNIT = TimeUnit.SECONDS;

    private Timeouts() {
    }
}
