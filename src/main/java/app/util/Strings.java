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
}
