/*
 * Combines the activity contract, the map and the item list into one screen, and adds the two
 * client contact actions.
 */
package app.order.presenter;

import app.base.ActivityContract;
import data.DataSource;
import items.ItemsView;
import map.MapView;

/**
 * The taxi order screen: a map with the order's items, from which the driver calls or writes to
 * the client.
 */
public interface OrderScreenView extends ActivityContract, MapView, ItemsView {
    void callClient();

    void messageClient();

    /** What the screen asks its presenter for. */
    interface Listener {
        /**
         * The screen's item list reads its data through this source.
         */
        DataSource<ItemsView.Callback> getItemsSource();

        void onRefresh();
    }
}
