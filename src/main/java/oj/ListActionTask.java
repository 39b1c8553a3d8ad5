/*
 * Reads the first visible row from the activity's layout manager and hands the adapter's item at
 * that position to the consumer; otherwise it does nothing.
 */
package oj;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.DriverScheduledJobsActivity;

import java.util.function.Consumer;

import de.ItemPosition;

/**
 * Hands a consumer the job at the top of the scheduled-jobs list, when the list shows one.
 */
public class ListActionTask implements Runnable {
    public final DriverScheduledJobsActivity activity;
    public final Consumer<ItemPosition> consumer;

    public ListActionTask(DriverScheduledJobsActivity activity, Consumer<ItemPosition> consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        int position = activity.layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION comes back when no row is visible. Positions at or past the adapter's item
        // count are skipped as well: with 3 items, position 3 gives nothing.
        if (position != RecyclerView.NO_POSITION && position < activity.adapter.getAdapterItemCount()) {
            consumer.accept(activity.adapter.getItem(position));
        }
    }
}
