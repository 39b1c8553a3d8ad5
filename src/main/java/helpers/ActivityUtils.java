package helpers;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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

    /** Shows a short message over the screen. */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows a warning that the driver closes. */
    public static void showWarning(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
