package binding;

import images.ImageSource;

/**
 * An image (such as a passenger's avatar) that a presenter shows or hides.
 */
public interface ImageBinding extends VisibilityBinding {
    /** Shows the image from its source; null clears it. */
    void setValue(ImageSource image);
}
