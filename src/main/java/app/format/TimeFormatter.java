/*
 * Turns a minute count into the text of a list row.
 */
package app.format;

/**
 * Formats a number of minutes for a list row.
 */
public class TimeFormatter {
    public String format(Integer minutes) {
        // Gives the plain number, so 15 gives "15"; a null count comes out as the text "null".
        return String.valueOf(minutes);
    }
}
