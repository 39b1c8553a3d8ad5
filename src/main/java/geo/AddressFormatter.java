/*
 * Holds the locale, string table and current address used to render the driver's address. Only the
 * address can change after construction.
 */
package geo;

import java.util.Locale;
import java.util.Map;

import model.GeoAddress;

/**
 * Writes the driver's current address in the app's language.
 */
public class AddressFormatter {
    public final Locale locale;
    public final Map<String, String> strings;
    /** The address being shown. */
    public GeoAddress address;

    public AddressFormatter(Locale locale, Map<String, String> strings) {
        this.locale = locale;
        this.strings = strings;
    }
}
