/*
 * Keeps the driver's scheduled orders as ScheduledJob rows in a sorted SubscribedList and rebuilds
 * per-day sections from it whenever it changes. The constructor seeds the list from the state's
 * jobs and then subscribes to job events, job removals and the list's own moves. Each handler
 * reports the affected row to the view as a section position. Every flat index is turned into a
 * position by position(), which reads the sections, so group() has to run after a change before a
 * new position is taken. The accepting set keeps a row's progress visible while its accept is out.
 */
package dj;

import com.lanviren.taxi.newdriver.view.DriverScheduledJobActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.processor.ProcessorLease;
import app.router.DriverAppStateRouter;
import app.session.SubscribedList;
import app.userinfo.ScreenPresenter;
import binding.ColorStateBinding.ColorState;
import de.ItemPosition;
import domain.SessionChange;
import format.JobFormat;
import list.ItemAdapter;
import model.OrderStatus;
import movi.taxi.club.conductor.R;
import ordering.Comparators;

/**
 * The scheduled-jobs screen's component: the driver's scheduled jobs in a live list sorted by time
 * (jobs put off last), one section and tab a day. A row's accept goes to the server, its card opens
 * the job; the switch shows the offline-jobs setting the server keeps and sends the driver's flip.
 */
public class ScheduledJobsPresenter extends ScreenPresenter<ScheduledJobsView> implements ScheduledJobsView.Callback,
        ItemAdapter<ScheduledJobsView.HeaderView, ScheduledJobsView.ItemView, ItemPosition> {
    public final DriverPaymentState state;
    public final DriverAppStateRouter router;
    @SuppressWarnings("unchecked")
    public final SubscribedList<ScheduledJob> jobs = new SubscribedList<>(new Comparators().thenById((a, b) -> a.getPriority() != b.getPriority()
            ? Long.compare(a.getPriority(), b.getPriority()) : Long.compare(a.getDueDate(), b.getDueDate())));
    /**
     * titles and sections run in parallel: titles.get(i) is the day label of sections.get(i), and
     * group() rebuilds both together.
     */
    public final List<String> titles = new ArrayList<>();
    public final List<List<ScheduledJob>> sections = new ArrayList<>();
    /** The jobs whose accept is on its way to the server. */
    public final Set<Order> accepting = new HashSet<>();

    @SuppressWarnings("unchecked")
    public ScheduledJobsPresenter(ProcessorLease lease, DriverAppStateRouter router) {
        super(lease);
        this.router = router;
        // The screen's state must be a DriverPaymentState, or this cast throws.
        state = (DriverPaymentState) getState();
        // add() skips unscheduled orders and orders already listed, so only new scheduled jobs are
        // seeded. group() then builds the first sections before any view is attached.
        state.jobs.values().forEach(this::add);
        group();
        disposables.addAll(state.jobEvents.subscribe(job -> {
            // The view is regrouped and fully refreshed only when the event brings a scheduled job
            // the list lacks. Events for a listed job or an unscheduled one change nothing here.
            if (add((Order) job)) {
                group();
                runOnView(ScheduledJobsView::onDataChanged);
            }
        }), state.jobRemovals.subscribe(job -> {
            // The position is read before removal and regrouping. Afterwards the index would point
            // at the next job, or past the end of the list.
            int index = indexOf(job);
            if (index >= 0) {
                ItemPosition removed = position(index);
                jobs.remove(index);
                group();
                runOnView(view -> view.onJobRemoved(removed));
            }
        }), jobs.changes.subscribe(move -> {
            // The old position is read from the sections as they stood before the move. group()
            // then rebuilds them, so the new position reflects the list after the move.
            ItemPosition from = position(move.first);
            group();
            ItemPosition to = position(move.second);
            runOnView(view -> {
                // An unchanged index means the row is updated in place. A move to the last index
                // is reported from its old position. Example: in a list of five jobs, a move from
                // 1 to 4 calls onJobMovedToEnd with the position of index 1. Any other move
                // refreshes all data.
                if (move.first.equals(move.second)) {
                    view.onJobUpdated(to);
                } else if (move.second == jobs.size() - 1) {
                    view.onJobMovedToEnd(from);
                } else {
                    view.onDataChanged();
                }
            });
        }));
    }

    /** The rows stop following their jobs when the screen closes. */
    @Override
    public void close(boolean result) {
        jobs.clear();
        super.close(result);
    }

    /** Takes a scheduled job the list does not have yet. */
    public boolean add(Order job) {
        // Both checks are by reference. A different Order object with the same id counts as a new
        // job.
        if (!job.isScheduled() || indexOf(job) >= 0) {
            return false;
        }
        // bindJob becomes the row's binder, and the state supplies the row's update stream.
        jobs.add(new ScheduledJob(job, this::bindJob, state));
        return true;
    }

    public int indexOf(Object job) {
        // Searches linearly and compares the wrapped order by reference. It takes Object so
        // removal events can be looked up directly, and it returns -1 when the job is absent.
        for (int i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).value == job) {
                return i;
            }
        }
        return -1;
    }

    /** The section and index of the list's job at the index. */
    public ItemPosition position(int index) {
        // Subtracts whole section sizes until the index falls inside a section. Example: with
        // sections of sizes 3 and 2, index 4 skips section 0 (4 - 3 = 1) and gives section 1,
        // index 1. An index at or past the list's size runs beyond the last section and throws
        // IndexOutOfBoundsException. The sections must therefore match the current list.
        int section = 0;
        while (index >= sections.get(section).size()) {
            index -= sections.get(section++).size();
        }
        return new ItemPosition(section, index);
    }

    /** Makes the sections again: one for each run of jobs on the same day. */
    public void group() {
        titles.clear();
        sections.clear();
        // A new section starts only when a job's day differs from the day of the job before it.
        // Sections follow the sort order, so days that recur out of order, for example among
        // postponed jobs sorted last, produce a second section with the same title.
        for (int i = 0; i < jobs.size(); i++) {
            String day = JobFormat.day(jobs.get(i).value.scheduledTime);
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(day)) {
                titles.add(day);
                sections.add(new ArrayList<>());
            }
            sections.get(sections.size() - 1).add(jobs.get(i));
        }
        // The tabs and the empty state are refreshed on every regroup.
        runOnView(this::showSections);
    }

    public void showSections(ScheduledJobsView view) {
        // The tabs get a copy, because group() clears and refills this same list.
        view.getTabs().setTitles(new ArrayList<>(titles));
        // Titles are empty exactly when the list is empty. The no-elements text and the list are
        // then shown in turn.
        view.getNoElementsText().setVisible(titles.isEmpty());
        view.getListVisibility().setVisible(!titles.isEmpty());
    }

    @Override
    public void onViewAttached(ScheduledJobsView view) {
        view.getNoElementsText().setValue(services.texts.resources.getString(R.string.scheduled_jobs_none));
        // A tab's index is its section's index, so choosing a tab scrolls to the first job of that
        // day.
        view.getTabs().setListener(index -> view.scrollToJob(new ItemPosition(index, 0)));
        // Only receiveJobsOffline is set. The other fields stay null and so stay unchanged.
        view.getOfflineSwitch().setListener(on -> {
            SessionChange change = new SessionChange();
            change.receiveJobsOffline = on;
            changeSession(change);
        });
        // A newly attached view is painted with the sections and rows already held.
        showSections(view);
        view.onDataChanged();
        // An empty change reads the setting the server keeps.
        changeSession(new SessionChange());
    }

    /** Sends the change with the progress shown; the switch then shows what the server keeps. */
    public void changeSession(SessionChange change) {
        // Progress is shown before the request goes out.
        runOnView(view -> view.getToolbarProgress().setVisible(true));
        // Success and failure both hide the progress. The switch is then set from the state's
        // session rather than from the request, so it shows what the state holds whether or not
        // the change went through.
        disposables.add(state.changeSession(change).subscribe((session, error) -> runOnView(view -> {
            view.getToolbarProgress().setVisible(false);
            view.getOfflineSwitch().setValue(state.getSession().receiveJobsOffline);
        })));
    }

    /** The driver picks the tab of the section at the list's top. */
    @Override
    public void onListScrolled() {
        // The tab follows the section of the job at the list's top.
        runOnView(view -> view.runOnList(top -> view.getTabs().setSelectedIndex(top.section)));
    }

    public void bindJob(ScheduledJobsView.ItemView row, Order job) {
        // left is in milliseconds and turns negative once the due time has passed. Example:
        // 5,400,000 ms gives 1 hour (5,400,000 / 3,600,000) and 30 minutes (5,400,000 / 60,000 =
        // 90, and 90 % 60 = 30). A negative value shows the overdue text in the error colour.
        long left = job.scheduledTime - state.clock.now();
        // Only a PENDING job counts as offered. An offered job can show the accept button.
        boolean offered = job.status == OrderStatus.PENDING;
        row.status().setValue(offered);
        row.getTime().setValue(JobFormat.time(job.scheduledTime));
        row.getTime().setColorState(left < 0 ? ColorState.ERROR : ColorState.NORMAL);
        row.getTimeLeft().setValue(left < 0 ? services.texts.resources.getString(R.string.scheduled_jobs_overdue)
                : services.texts.resources.getString(R.string.scheduled_jobs_time_left, left / 3600000, left / 60000 % 60));
        JobFormat.bindStops(job.details.stops, row.getPickupLine1(), row.getPickupLine2(), row.getDropOffsCount(),
                row.getDropOffContainer(), row.getDropOffLine1(), row.getDropOffLine2());
        row.getCard().setListener(() -> router.open(DriverScheduledJobActivity.class, job));
        row.getAcceptButton().setValue(services.texts.resources.getString(R.string.scheduled_jobs_accept));
        // While an accept is out, the button is hidden and the progress is shown in its place, so
        // a second tap cannot be made on that row.
        row.getAcceptButton().setVisible(offered && !accepting.contains(job));
        row.getAcceptButton().setListener(() -> accept(job));
        row.getProgress().setVisible(accepting.contains(job));
    }

    /** Sends the accept with the row's progress shown; a refused accept shows a warning. */
    public void accept(Order job) {
        // The job is marked before the request, so the rebind in refresh() already shows the row
        // as accepting.
        accepting.add(job);
        refresh(job);
        disposables.add(ScheduledJob.accept(this, job).subscribe((result, error) -> {
            // The mark is removed on success and on error alike. A null result (an error) or an
            // unsuccessful one opens the dialog, whose action goes to the navigation's
            // statusUpdateFailed.
            accepting.remove(job);
            refresh(job);
            if (result == null || !result.success) {
                showDialog("acceptFailedDialog", null, () -> getNavigation().statusUpdateFailed());
            }
        }));
    }

    /** Shows the job's row again, while the list has it. */
    public void refresh(Order job) {
        // The job may have left the list while its accept was out; in that case no row is
        // refreshed.
        int index = indexOf(job);
        if (index >= 0) {
            ItemPosition at = position(index);
            runOnView(view -> view.onJobUpdated(at));
        }
    }

    @Override
    public ItemAdapter<ScheduledJobsView.HeaderView, ScheduledJobsView.ItemView, ItemPosition> getListBinder() {
        // The presenter serves as its own sectioned adapter.
        return this;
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
    public ItemPosition getItem(ItemPosition position) {
        // Rows are addressed by their position, so the item is the position itself.
        return position;
    }

    @Override
    public void bindHeader(Object section, ScheduledJobsView.HeaderView header) {
        // The section key arrives as an Object and is cast to Integer, its index into titles.
        header.getTitle().setValue(titles.get((Integer) section));
    }

    @Override
    public void bindItem(ItemPosition job, ScheduledJobsView.ItemView row) {
        // The ScheduledJob at the position was made with bindJob as its binder.
        sections.get(job.section).get(job.index).bind(row);
    }
}
