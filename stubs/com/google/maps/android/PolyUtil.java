package com.google.maps.android;

/**
 * Stands in for the polyline encoding step of android-maps-utils' PolyUtil (encode(long,
 * StringBuffer), private in the library), which the app's route estimation calls per coordinate
 * delta.
 */
public final class PolyUtil {
    private PolyUtil() {
    }

    /** Appends one coordinate delta (already scaled by 1e5) in Google's encoded polyline format. */
    public static void encode(long v, StringBuffer result) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            result.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));
            v >>= 5;
        }
        result.append(Character.toChars((int) (v + 63)));
    }
}
