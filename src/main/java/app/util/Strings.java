/*
 * Static string helpers that take null as empty and check the shape of a phone number.
 */
package app.util;

/**
 * Null-safe string helpers.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** Null for a null or empty text, else the text. */
    public static String emptyToNull(String s) {
        return isNotEmpty(s) ? s : null;
    }

    public static boolean equal(String a, String b) {
        // Two nulls are equal; a null and any text are not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(String s) {
        return !isNotEmpty(s);
    }

    /** Null for a null or blank text, else the text without its outer spaces. */
    public static String trimToNull(String s) {
        // For example "  ab " gives "ab", and "   " gives null.
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /** An international number: a plus and 8 to 15 digits. */
    public static boolean isValidPhone(String s) {
        // matches needs the whole text to fit: "+12345678" (8 digits) passes, while "12345678"
        // without the plus or with 16 digits fails.
        return s != null && s.matches("\\+\\d{8,15}");
    }
}
