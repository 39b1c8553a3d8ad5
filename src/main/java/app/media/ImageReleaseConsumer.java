/*
 * A single shared consumer that releases whatever image it is given, so image lists can be cleared
 * without a new object each time.
 */
package app.media;

import java.util.function.Consumer;

import app.image.ImageReference;

/**
 * Releases the image it is given.
 */
public final class ImageReleaseConsumer implements Consumer<ImageReference> {
    /**
     * The class keeps no state, so one instance serves every caller.
     */
    public static final ImageReleaseConsumer INSTANCE = new ImageReleaseConsumer();

    @Override
    public void accept(ImageReference image) {
        image.release();
    }
}
