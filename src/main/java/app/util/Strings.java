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
        return a == null ? b == null : a.equals(b);
    }
}
