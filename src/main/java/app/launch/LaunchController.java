package app.launch;

import android.content.Context;

/**
 * Runs the app's launch in a context with its options and tells the listener when it is done.
 */
public class LaunchController {
    public final Context context;
    public final LaunchSetup.Options options;
    public final LaunchSetup.Listener listener;

    public LaunchController(Context context, LaunchSetup.Options options, LaunchSetup.Listener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }
}
