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
    public boolean value;
    public Consumer<Boolean> listener;

    public ExpandBinder(V view) {
        super(view);
    }

    public ExpandBinder(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void setValue(Boolean value) {
        boolean newValue = value != null && value;
        if (this.value != newValue) {
            this.value = newValue;
            applyValue();
        }
    }

    /** Shows the current value on the view; subclasses say how. */
    public void applyValue() {
    }

    @Override
    public void setListener(Consumer<Boolean> listener) {
        this.listener = listener;
    }
}
