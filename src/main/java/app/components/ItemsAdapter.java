/*
 * Holds a list component's items in a mutable list that starts empty, together with its host
 * screen.
 */
package app.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list component.
 */
public class ItemsAdapter {
    public final ScreenHost host;
    public final List<Object> items = new ArrayList<>();

    public ItemsAdapter(ScreenHost host) {
        this.host = host;
    }
}
