/*
 * Lets a view take image data from a chosen camera or gallery source.
 */
package app.userinfo;

/**
 * A view that takes an image from the camera or the gallery.
 */
public interface ImageSourcePicker {
    enum ImageSource {
        CAMERA,
        GALLERY
    }

    void obtainImageData(ImageSource source);
}
