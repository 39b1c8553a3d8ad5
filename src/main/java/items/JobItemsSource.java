/*
 * A data source that hands its callback a two-element list: the job, then the tracker's last
 * address.
 */
package items;

import java.util.Arrays;

import data.DataSource;
import geo.LocationTracker;

/**
 * The items of a job's screen: the job and the driver's last known address.
 */
public class JobItemsSource<J> implements DataSource<ItemsView.Callback> {
    public final J job;
    public final LocationTracker tracker;

    public JobItemsSource(J job, LocationTracker tracker) {
        this.job = job;
        this.tracker = tracker;
    }

    @Override
    public void load(ItemsView.Callback callback) {
        // The list always has two elements. The second is null without a tracker or before an
        // address is known, and Arrays.asList allows that null.
        callback.onItems(Arrays.asList(job, tracker != null ? tracker.lastAddress : null));
    }
}
