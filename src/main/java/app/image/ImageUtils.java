/*
 * Turns stored image text back into an in-memory image.
 */
package app.image;

import android.util.Base64;

/**
 * Turns stored image texts back into images.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The image of an encoded text, or null for no text. */
    public static ImageReference decode(String encoded) {
        // Both null and empty text give null; otherwise the text is Base64 decoded with NO_WRAP,
        // and text that is not valid Base64 makes decode throw IllegalArgumentException.
        return encoded == null || encoded.isEmpty() ? null : new ImageReference(Base64.decode(encoded, Base64.NO_WRAP));
    }
}
