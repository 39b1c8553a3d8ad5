/*
 * A screen component whose dismiss finishes the activity it wraps.
 */
package base;

import android.app.Activity;

import app.base.ActivityContract;

/**
 * The plain component of a screen: it can dismiss the screen it belongs to.
 */
public class ScreenComponent<V extends Activity> implements ActivityContract.ActivityComponent<V> {
    public final V view;

    public ScreenComponent(V view) {
        this.view = view;
    }

    @Override
    public void dismiss() {
        view.finish();
    }
}
