/*
 * Posted against the activity's list, it reads the first visible row's offset and smooth-scrolls
 * to that row or the next.
 */
package zh;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.DriverScheduledJobsActivity;

/**
 * Snaps the scheduled-jobs list so that the row nearest its top edge starts there: the top row
 * when at most half of it is scrolled out, else the next one; first it tells the screen's
 * component that the list settled.
 */
public class ScrollToTopTask implements Runnable {
    public final DriverScheduledJobsActivity activity;

    public ScrollToTopTask(DriverScheduledJobsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getCallback().onListScrolled();
        LinearLayoutManager layoutManager = activity.layoutManager;
        int position = layoutManager.findFirstVisibleItemPosition();
        // An empty list gives NO_POSITION, leaving row null and top 0, so the task stops right
        // after the notification.
        View row = position == RecyclerView.NO_POSITION ? null : layoutManager.findViewByPosition(position);
        // Measured as the snapping scroll measures it: from the top of the row's margin.
        int top = row == null ? 0 : layoutManager.getDecoratedTop(row) - ((RecyclerView.LayoutParams) row.getLayoutParams()).topMargin;
        if (top == 0) {
            return;
        }
        // top is negative once the row has scrolled up: a 200 px row at -120 passes 100, so the
        // next row is chosen, while at -80 it stays.
        if (-top > layoutManager.getDecoratedMeasuredHeight(row) / 2) {
            // Capped at the last item so the target exists.
            position = Math.min(position + 1, layoutManager.getItemCount() - 1);
        }
        activity.recyclerView.mRecyclerView.smoothScrollToPosition(position);
    }
}
