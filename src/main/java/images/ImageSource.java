/*
 * Immutable wrapper around an image URL. fromUrl is a named alias for the constructor.
 */
package images;

/**
 * Where an image is loaded from.
 */
public class ImageSource {
    public final String url;

    public ImageSource(String url) {
        this.url = url;
    }

    public static ImageSource fromUrl(String url) {
        return new ImageSource(url);
    }
}
