/*
 * Bridges the recycler view's load-more callback to the callback of the recent-jobs screen.
 */
package listener;

import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * Asks the recent-jobs screen's component for the jobs after those listed, when the list reaches
 * its end.
 */
public class LoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    public final DriverRecentJobsActivity activity;

    public LoadMoreListener(DriverRecentJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The number of items already listed is passed on, so the callback can continue the list
        // from there.
        activity.getCallback().loadMore(itemsCount);
    }
}
