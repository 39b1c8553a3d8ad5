/*
 * Holds the locale the app renders in, starting from the JVM default that is read when the manager
 * is built. start() swaps that locale for one built from windowContext's code when a context was
 * set. strings is one shared mutable map, and getStrings hands it out as is, so callers change the
 * same map.
 */
package locale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's language: the window's language, or the device's when it has none, and the texts
 * of that language.
 */
public class LocalizationManager {
    /** The window's language; set before start(). */
    public LocaleOption windowContext;
    public Locale locale = Locale.getDefault();
    public final Map<String, String> strings = new HashMap<>();

    /** Takes the window's language. */
    public void start() {
        // With no window context, the default taken at construction stays in place, so calling
        // start() early leaves the device language.
        if (windowContext != null) {
            // Only a language is given, so a code such as "de" gives a locale with no country or
            // variant.
            locale = new Locale(windowContext.getCode());
        }
    }

    public Locale getLocale() {
        return locale;
    }

    public Map<String, String> getStrings() {
        return strings;
    }
}
