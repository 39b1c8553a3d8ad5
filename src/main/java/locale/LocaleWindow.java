/*
 * Makes a new LocaleOption from the JVM default locale's language on every getDefault call. The
 * selected field is untyped and is never read here.
 */
package locale;

import java.util.Locale;

/**
 * The locale setting of the app's window: the LocaleOption the user chose, if any, and the
 * device's own language.
 */
public class LocaleWindow {
    /** The user's LocaleOption, or null to follow the device. */
    public Object selected;

    /**
     * Two calls return separate objects that have the same code, because LocaleOption does not
     * override equals.
     */
    public LocaleOption getDefault() {
        return new LocaleOption(Locale.getDefault().getLanguage());
    }
}
