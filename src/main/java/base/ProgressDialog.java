/*
 * Keeps a message and a cancelable flag, and shows one platform progress dialog built lazily over
 * an activity.
 */
package base;

import android.app.Activity;
import android.content.Context;

/**
 * A blocking progress dialog with a message, shown over a given activity.
 */
public class ProgressDialog {
    public final Context context;
    public String message;
    public boolean cancelable = true;
    /**
     * Null until the first show; after that the same dialog is reused.
     */
    public android.app.ProgressDialog dialog;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Activity activity) {
        // The message and cancelable flag are applied only when the dialog is built, so changing
        // them after the first show has no effect, and later calls reuse the first activity.
        if (dialog == null) {
            dialog = new android.app.ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
        }
        dialog.show();
    }

    public void dismiss() {
        // Calling dismiss before any show does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
