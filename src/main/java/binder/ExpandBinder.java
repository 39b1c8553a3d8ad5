/*
 * Holds a boolean that a presenter sets and a listener for user toggles. Setting a value stores it
 * and calls applyValue, which does nothing here; a subclass shows the value on its view.
 */
package binder;

import android.app.Activity;
import android.view.View;

import java.util.function.Consumer;

import binding.ExpandableBinding;
import widget.ViewBinder;

/**
 * An on/off state shown by a view. A value set by the presenter is applied to the view without
 * reaching the listener; a toggle by the user (ToggleClickListener) reaches it.
 */
public class ExpandBinder<V extends View> extends ViewBinder<V> implements ExpandableBinding {
    /**
     * Holds false until the first setValue.
     */
    public boolean value;
    public Consumer<Boolean> listener;

    public ExpandBinder(V view) {
        super(view);
    }

    public ExpandBinder(Activity activity, int id) {
        super(activity, id);
    }

    /** Every value is applied, also a repeated one: the view may show another (a fresh row, a flip). */
    @Override
    public void setValue(Boolean value) {
        // A null value is stored as false.
        this.value = value != null && value;
        applyValue();
    }

    /** Shows the current value on the view; subclasses say how. */
    public void applyValue() {
    }

    @Override
    public void setListener(Consumer<Boolean> listener) {
        // Only stored here; setValue never calls it.
        this.listener = listener;
    }
}
