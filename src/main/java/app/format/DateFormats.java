/*
 * Holds the formats the screens use to show dates and times.
 */
package app.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date and time formats the screens show.
 */
public class DateFormats {
    /**
     * 24-hour hours, minutes and seconds in the device's default locale, e.g. 14:05:09.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
}
