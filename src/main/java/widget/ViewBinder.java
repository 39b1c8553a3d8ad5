/*
 * Holds the view it is built with and maps the binding calls straight onto it; subclasses add
 * their own value setters on top.
 */
package widget;

import android.app.Activity;
import android.view.View;

import binding.TimeLineBinding;
import binding.VisibilityBinding;

/**
 * Binds one view: shows it (VISIBLE/GONE) and enables it. The base of the other view binders; as
 * such it also binds a TimeLine.
 */
public class ViewBinder<V extends View> implements VisibilityBinding, TimeLineBinding {
    public final V view;

    public ViewBinder(V view) {
        this.view = view;
    }

    public ViewBinder(Activity activity, int id) {
        // findViewById returns null for an unknown id and the cast to V is unchecked, so a wrong
        // id or type fails only when the view is used.
        this(activity.<V>findViewById(id));
    }

    public ViewBinder(View parent, int id) {
        this(parent.<V>findViewById(id));
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
