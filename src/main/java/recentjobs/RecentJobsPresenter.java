/*
 * Loads the driver's past jobs in pages of PAGE_SIZE, groups them into day sections and serves as
 * its own list adapter. loadMore refuses overlapping requests and stops after an empty page. Each
 * job goes into state.pastJobs and gets a row binder that captures it. After each page the
 * progress, empty text and list visibility are refreshed and the rows rebound.
 */
package recentjobs;

import com.lanviren.taxi.newdriver.view.DriverRecentOrderActivity;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.order.text.OrderStatusText;
import app.processor.ProcessorLease;
import app.router.DriverAppStateRouter;
import app.userinfo.ScreenPresenter;
import de.ItemPosition;
import domain.PastJobsRequest;
import format.JobFormat;
import list.ItemAdapter;
import list.ListItem;
import movi.taxi.club.conductor.R;

/**
 * The recent-jobs screen's component. It reads the driver's past jobs from the server a page at a
 * time and keeps them in sections, one per day: each job is a ListItem whose value is its day (shown
 * in the section's header) and whose binder fills its row; a row opens the job.
 */
public class RecentJobsPresenter extends ScreenPresenter<RecentJobsView> implements RecentJobsView.Component,
        ItemAdapter<RecentJobsView.HeaderWidgets, RecentJobsView.ItemWidgets, Object> {
    public static final int PAGE_SIZE = 20;
    public final DriverPaymentState state;
    public final DriverAppStateRouter router;
    /**
     * Each inner list is non-empty and holds one day's jobs in arrival order; its first item's
     * value names the day.
     */
    public final List<List<ListItem<RecentJobsView.ItemWidgets, String>>> sections = new ArrayList<>();
    /** Whether a page is on its way, and whether the server had no more. */
    public boolean loading;
    /**
     * Set only by an empty page; a page shorter than PAGE_SIZE leaves it false, so the next
     * loadMore still asks.
     */
    public boolean ended;

    public RecentJobsPresenter(ProcessorLease lease, DriverAppStateRouter router) {
        super(lease);
        this.router = router;
        // getState() must return a DriverPaymentState, or the cast throws.
        state = (DriverPaymentState) getState();
    }

    @Override
    public ItemAdapter<RecentJobsView.HeaderWidgets, RecentJobsView.ItemWidgets, Object> getListAdapter() {
        return this;
    }

    @Override
    public void onViewAttached(RecentJobsView view) {
        view.getNoOrdersTextWidget().setValue(services.texts.resources.getString(R.string.recent_jobs_none));
        // The first page loads only when nothing is held, so reattaching keeps the list without
        // asking again.
        if (sections.isEmpty()) {
            loadMore(0);
        }
    }

    /** Asks the server for the page after the first itemsCount jobs, with the progress shown. */
    @Override
    public void loadMore(int itemsCount) {
        // Blocks a second request while one is pending, and any request after the end.
        if (loading || ended) {
            return;
        }
        loading = true;
        view.getProgressWidget().setVisible(true);
        // The offset is the number of jobs already shown: after 40 it asks for jobs 40 to 59.
        disposables.add(state.<List<Order>>request(new PastJobsRequest(itemsCount, PAGE_SIZE)).subscribe((page, error) -> {
            loading = false;
            // On error the page is null: nothing is added, loading clears and ended stays false,
            // so a later call asks again.
            ended = page != null && page.isEmpty();
            for (Order job : page != null ? page : new ArrayList<Order>()) {
                add(job);
            }
            runOnView(view -> {
                view.getProgressWidget().setVisible(false);
                // The empty text shows only with no sections, and the list only with some.
                view.getNoOrdersTextWidget().setVisible(sections.isEmpty());
                view.getJobsListWidget().setVisible(!sections.isEmpty());
                view.notifyJobsChanged();
            });
        }));
    }

    /** Adds the job to its day's section: the last one, or a new one after it. */
    public void add(Order job) {
        state.pastJobs.put(job.id, job);
        String day = JobFormat.day(job.doneAt);
        // A new section starts when the day differs from the last section's, so days A, A, B, A
        // give three sections.
        if (sections.isEmpty() || !sections.get(sections.size() - 1).get(0).value.equals(day)) {
            sections.add(new ArrayList<>());
        }
        // The day is the item's value; the binder captures the job and fills every field of the
        // row.
        sections.get(sections.size() - 1).add(new ListItem<>(day, (row, value) -> {
            row.getTimeWidget().setValue(JobFormat.time(job.doneAt));
            JobFormat.bindStops(job.details.stops, row.getPickupLine1Widget(), row.getPickupLine2Widget(), row.getDropoffsCountWidget(),
                    row.getDropOffContainerWidget(), row.getDropOffLine1Widget(), row.getDropOffLine2Widget());
            row.getCostWidget().setValue(JobFormat.money(job.details.cost));
            row.getDistanceDurationWidget().setValue(JobFormat.trip(job.details));
            row.status().setValue(OrderStatusText.describe(job.getStatus(), services.navigator));
            row.getItemWidget().setListener(() -> router.open(DriverRecentOrderActivity.class, job));
        }));
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionSize(int section) {
        return sections.get(section).size();
    }

    @Override
    public Object getItem(ItemPosition position) {
        // Gives the ListItem itself, not its job.
        return sections.get(position.section).get(position.index);
    }

    @Override
    public void bindHeader(Object day, RecentJobsView.HeaderWidgets header) {
        // Expects the day string as the header value.
        header.getTitleWidget().setValue((String) day);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindItem(Object item, RecentJobsView.ItemWidgets row) {
        ((ListItem<RecentJobsView.ItemWidgets, String>) item).bind(row);
    }
}
