/*
 * Static Android helpers shared by the screens: toolbar setup, nested layout inflation, toasts, a
 * warning dialog, and intents that open links or the dialler. setUp must run before anything reads
 * the support action bar.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
        // The activity must be an AppCompatActivity, and its layout must contain R.id.toolbar.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
    }

    /** Inflates the frame layout and the content layout into its R.id.content_frame. */
    public static View inflate(LayoutInflater inflater, int frameLayout, int contentLayout) {
        // The frame is inflated without a parent, so its root's layout params are not applied
        // until it is attached.
        View frame = inflater.inflate(frameLayout, null);
        // attachToRoot true adds the content into the frame's R.id.content_frame, which must
        // exist.
        inflater.inflate(contentLayout, (ViewGroup) frame.findViewById(R.id.content_frame), true);
        return frame;
    }

    /** Shows a short message over the screen. */
    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Activity activity, String message) {
        // Same as showMessage, but shown for the long toast duration.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** Opens a web page. */
    public static void openUrl(Activity activity, String url) {
        // Delegates unchanged, so any URI scheme is accepted.
        openUri(activity, url);
    }

    /** Opens a link (web page or deep link) in the app that handles it. */
    public static void openUri(Activity activity, String uri) {
        // Started without first resolving a handler; IntentStarter.startOrShowError is the variant
        // that checks for one.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** Opens the dialler with the phone number. */
    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialler. The number is used as given, after the "tel:"
        // prefix.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Shows a warning that the driver closes. */
    public static void showWarning(Activity activity, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
