/*
 * Reads the addresses a screen should list from the activity's callback component, but only when
 * that component implements Addresses. The listener field holds what a row click (by position)
 * should reach; it is set from outside and never called here.
 */
package callback;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import base.BaseActivity;

/**
 * Gives a screen's address list the addresses of the screen's component, when the component has
 * any; row clicks (by position) reach the listener.
 */
public class AddressesCallback {
    public final BaseActivity<?, ?, ?> activity;
    public Consumer<Integer> listener;

    public AddressesCallback(BaseActivity<?, ?, ?> activity) {
        this.activity = activity;
    }

    public List<String> getAddresses() {
        Object component = activity.getCallback();
        // Any other component, null included, gives an empty immutable list, so callers never get
        // null.
        return component instanceof Addresses ? ((Addresses) component).getAddresses() : Collections.emptyList();
    }

    /** A component with addresses to show. */
    public interface Addresses {
        List<String> getAddresses();
    }
}
