/*
 * Keeps an image's bytes in memory until release is called.
 */
package app.image;

/**
 * An image held in memory until it is released.
 */
public class ImageReference {
    public byte[] data;

    public ImageReference(byte[] data) {
        this.data = data;
    }

    public void release() {
        // Drops the bytes; data is null afterwards, so readers must check for null.
        data = null;
    }
}
