/*
 * Static helpers that read the device's current UTC offset in milliseconds and format such an
 * offset as a signed hours-and-minutes text.
 */
package app.time;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's timezone offset and its display.
 */
public final class TimeZones {
    private TimeZones() {
    }

    public static long deviceOffset() {
        // Taken at the current instant, so daylight saving in effect now is included.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /** For example 5400000 gives "+01:30". */
    public static String formatOffset(Long offset) {
        // The sign is handled separately: -19800000 gives 330 minutes, printed as -05:30. Seconds
        // are dropped, and a null offset fails on unboxing.
        long minutes = Math.abs(offset) / 60000L;
        return String.format(Locale.US, "%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60);
    }
}
