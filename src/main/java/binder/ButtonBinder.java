/*
 * Binds a clickable view: a text value is shown only on a TextView, and clicks run a Runnable
 * through ClickListenerAdapter.
 */
package binder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import binding.ButtonBinding;
import click.ClickListenerAdapter;
import widget.ViewBinder;

/**
 * Binds a clickable view: its text (when it is a TextView) and the listener its clicks reach.
 */
public class ButtonBinder<V extends View> extends ViewBinder<V> implements ButtonBinding {
    public ButtonBinder(V view) {
        super(view);
    }

    public ButtonBinder(Activity activity, int id) {
        super(activity, id);
    }

    public ButtonBinder(View parent, int id) {
        super(parent, id);
    }

    @Override
    public void setValue(String value) {
        // On views that are not TextViews the value is silently dropped.
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    @Override
    public void setListener(Runnable listener) {
        // A null listener removes the click handler instead of wrapping null.
        view.setOnClickListener(listener == null ? null : new ClickListenerAdapter(listener));
    }
}
