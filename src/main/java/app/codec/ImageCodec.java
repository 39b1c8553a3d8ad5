/*
 * Turns an image reference's bytes into a single-line Base64 string that the profile stores.
 */
package app.codec;

import java.io.IOException;

import android.util.Base64;

import app.image.ImageReference;

/**
 * Encodes images into the text the profile stores.
 */
public final class ImageCodec {
    private ImageCodec() {
    }

    /** Null for no image; an image already released cannot be read. */
    public static String encode(ImageReference image) throws IOException {
        if (image == null) {
            return null;
        }
        // A reference whose bytes were released throws rather than encoding nothing.
        if (image.data == null) {
            throw new IOException("Image data was released.");
        }
        // NO_WRAP keeps the whole output on one line, with no line breaks.
        return Base64.encodeToString(image.data, Base64.NO_WRAP);
    }
}
