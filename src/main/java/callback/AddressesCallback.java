package callback;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The address rows of a screen: the addresses its AddressesAdapter shows, and the listener that
 * row clicks (by position) reach.
 */
public class AddressesCallback {
    public final Activity activity;
    public final List<String> addresses = new ArrayList<>();
    public Consumer<Integer> listener;

    public AddressesCallback(Activity activity) {
        this.activity = activity;
    }
}
