/*
 * Passes each checked change of a switch first to a binder and then to an optional callback.
 */
package oj;

import android.widget.CompoundButton;

import java.util.function.Consumer;

import binder.ExpandBinder;

/**
 * The driver's flip of the online switch: the binder takes the new value, then the listener.
 */
public class StatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ExpandBinder<?> binder;
    public final Consumer<Boolean> listener;

    public StatusSwitchListener(ExpandBinder<?> binder, Consumer<Boolean> listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The binder is set first, so the listener already finds the new value held there.
        binder.setValue(checked);
        // The listener may be null; in that case only the binder learns of the change.
        if (listener != null) {
            listener.accept(checked);
        }
    }
}
