/*
 * Gives a plain view a ViewBinder, found in one of three ways: from a ready view, by id in an
 * activity, or by id under a parent view. It adds nothing beyond these constructors.
 */
package binder;

import android.app.Activity;
import android.view.View;

import widget.ViewBinder;

/**
 * Shows or hides a view (a progress bar, a container, ...).
 */
public class ProgressBinder<V extends View> extends ViewBinder<V> {
    public ProgressBinder(V view) {
        super(view);
    }

    public ProgressBinder(Activity activity, int id) {
        super(activity, id);
    }

    public ProgressBinder(View parent, int id) {
        super(parent, id);
    }
}
