package images;

import android.widget.ImageView;

import movi.taxi.club.conductor.R;

/**
 * Stands in for fetching a picture from its URL, which needs the network: the view shows a plain
 * placeholder for a picture and keeps the URL as its content description.
 */
public final class ImageFetcher {
    private ImageFetcher() {
    }

    /** Shows the picture of the source in the view; null clears it. */
    public static void into(ImageSource source, ImageView view) {
        view.setContentDescription(source != null ? source.url : null);
        if (source != null) {
            view.setImageResource(R.drawable.circle_gray);
        } else {
            view.setImageDrawable(null);
        }
    }
}
