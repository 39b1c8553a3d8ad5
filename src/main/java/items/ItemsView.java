/*
 * A view that can be asked to reload its items, and the callback that receives them.
 */
package items;

import java.util.List;

/**
 * A view with a list of items it loads from a data source.
 */
public interface ItemsView {
    void refreshItems();

    /** Takes the items loaded. */
    interface Callback {
        void onItems(List<?> items);
    }
}
