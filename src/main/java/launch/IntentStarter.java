/*
 * Starts an intent only when some app resolves it; otherwise shows a long error toast.
 */
package launch;

import android.app.Activity;
import android.content.Intent;

import helpers.ActivityUtils;

/**
 * Starts an intent, or shows an error when no app can handle it.
 */
public final class IntentStarter {
    private IntentStarter() {
    }

    public static void startOrShowError(Activity activity, Intent intent, int errorRes) {
        // resolveActivity returns null when no app handles the intent. Checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ActivityUtils.showError(activity, activity.getString(errorRes));
        }
    }
}
