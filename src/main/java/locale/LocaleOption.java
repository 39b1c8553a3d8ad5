/*
 * Holds one language code exactly as given, and getCode returns that same value.
 */
package locale;

/**
 * A language the app can be shown in, by its code.
 */
public class LocaleOption {
    public final String code;

    public LocaleOption(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
