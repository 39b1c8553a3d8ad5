/*
 * Runs as a click action: it negates binder.value through setValue, then, only if a listener is
 * set, passes it binder.value as read after that call.
 */
package toggle;

import binder.ExpandBinder;

/**
 * A user's toggle of an ExpandBinder: flips its value and tells its listener.
 */
public class ToggleClickListener implements Runnable {
    public final ExpandBinder<?> binder;

    public ToggleClickListener(ExpandBinder<?> binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.setValue(!binder.value);
        if (binder.listener != null) {
            binder.listener.accept(binder.value);
        }
    }
}
