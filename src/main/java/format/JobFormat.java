/*
 * Static helpers that turn job data into display strings for the job screens and push them into
 * text and visibility bindings. Address lines come from a stop's address parts through join, which
 * drops empty parts so no stray separators appear. addresses and bindStops reuse line1 and line2.
 * Each helper is stateless, and a null stop or address gives an empty string.
 */
package format;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import binding.TextBinding;
import binding.VisibilityBinding;
import model.GeoAddress;
import model.Money;
import model.OrderDetails;
import model.Waypoint;

/**
 * How the job screens write a job: its stops, amounts, trip, day and time.
 */
public final class JobFormat {
    private JobFormat() {
    }

    /** The stop's street and number; empty without an address. */
    public static String line1(Waypoint stop) {
        GeoAddress address = stop == null ? null : stop.address;
        // Thoroughfare "Main St" with subThoroughfare "5" gives "Main St 5". Without the number it
        // gives just "Main St".
        return address == null ? "" : join(" ", address.thoroughfare, address.subThoroughfare);
    }

    /** The stop's town. */
    public static String line2(Waypoint stop) {
        return stop == null || stop.address == null ? "" : join(" ", stop.address.locality);
    }

    /** One line per stop. */
    public static List<String> addresses(List<Waypoint> stops) {
        List<String> lines = new ArrayList<>();
        // stops must not be null, but a null stop inside it gives an empty line.
        for (Waypoint stop : stops) {
            lines.add(join(", ", line1(stop), line2(stop)));
        }
        return lines;
    }

    /** Shows the pickup, and the last drop-off with the number of drop-offs when there are several. */
    public static void bindStops(List<Waypoint> stops, TextBinding pickup1, TextBinding pickup2, TextBinding count,
                                 VisibilityBinding dropOff, TextBinding dropOff1, TextBinding dropOff2) {
        // Only the first and last stops are shown. With 3 stops the count reads "2", is visible,
        // and the drop-off shows stop 3. With 2 stops the count "1" stays hidden. With 1 stop,
        // last is null, so the drop-off is hidden and its lines are empty.
        Waypoint pickup = stops.isEmpty() ? null : stops.get(0);
        Waypoint last = stops.size() > 1 ? stops.get(stops.size() - 1) : null;
        pickup1.setValue(line1(pickup));
        pickup2.setValue(line2(pickup));
        count.setValue(String.valueOf(stops.size() - 1));
        count.setVisible(stops.size() > 2);
        dropOff.setVisible(last != null);
        dropOff1.setValue(line1(last));
        dropOff2.setValue(line2(last));
    }

    /** The amount with two decimals and its currency; empty without one. */
    public static String money(Money money) {
        // The amount is in cents, so 1234 gives "12.34" followed by the currency's name, or the
        // number alone when the currency is null.
        return money == null || money.amount == null ? ""
                : join(" ", String.format(Locale.US, "%.2f", money.amount / 100.0), money.currency == null ? null : money.currency.name());
    }

    /** The trip's distance and duration. */
    public static String trip(OrderDetails details) {
        // Distance is in metres and duration in seconds, so 12345 and 125 give "12.3 km, 2 min",
        // with the minutes truncated.
        return String.format(Locale.US, "%.1f km, %d min", details.distance / 1000.0, details.duration / 60);
    }

    public static String day(long time) {
        // A new formatter is made per call because SimpleDateFormat instances are not thread-safe.
        // It uses the device locale and the default time zone.
        return new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(new Date(time));
    }

    public static String time(long time) {
        // Uses a 24-hour clock in the default time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** The parts that have text, joined. */
    public static String join(String separator, String... parts) {
        // Null and empty parts are skipped, so join(", ", "A", "", null) gives "A", and no kept
        // parts give "".
        List<String> kept = new ArrayList<>();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                kept.add(part);
            }
        }
        return String.join(separator, kept);
    }
}
