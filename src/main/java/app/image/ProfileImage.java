/*
 * An image the driver picked; it is held and released like any ImageReference.
 */
package app.image;

/**
 * An image the driver picked with the camera or from the gallery.
 */
public class ProfileImage extends ImageReference {
    public ProfileImage(byte[] data) {
        super(data);
    }
}
