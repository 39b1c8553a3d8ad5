package helpers;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import movi.taxi.club.conductor.R;

/**
 * Helpers the screens share.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Makes the layout's R.id.toolbar the activity's action bar. */
    public static void setUp(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
    }
}
