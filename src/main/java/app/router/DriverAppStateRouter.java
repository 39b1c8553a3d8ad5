/*
 * Takes the lease on construction, then reacts to job events. Pending jobs may open an offer
 * screen, other statuses move the router between states, and removal of the active job returns it
 * to none. route skips a move to the state and job it already holds. Otherwise it closes the old
 * child presenter, records the new state and job, runs the component factory and opens the state's
 * screen.
 */
package app.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanviren.core.log.Logger;
import com.lanviren.taxi.newdriver.view.DriverInstantOfferActivity;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverPaymentActivity;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobActivity;

import java.util.HashSet;
import java.util.Set;

import app.dispatch.DriverPaymentState;
import app.driver.DriverStatus;
import app.dispatch.MultiFunction;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import app.userinfo.ScreenPresenter;
import logging.LogFactory;
import ordermodel.Order;

/**
 * Routes the driver between the app's states (none, on the way, payment) as the jobs change and
 * keeps the child presenter of the current state; the state is kept as its ordinal plus one. It
 * opens the screen of each state, and the offer of each new job while the driver can take it.
 */
public class DriverAppStateRouter {
    /** The start intent's extra that names the job a screen shows. */
    public static final String EXTRA_JOB = "job";
    public final Logger logger = LogFactory.getLogger(DriverAppStateRouter.class);
    public final ProcessorLease host;
    public final Context context;
    public int state;
    public Order activeOrder;
    public BaseScreenPresenter childController;
    /** The ids of the jobs already offered. */
    public final Set<String> offered = new HashSet<>();

    /** The driver's states. */
    public enum State {
        NONE,
        ON_THE_WAY,
        PAYMENT
    }

    /** The router holds the lease for as long as the processor runs and follows its jobs. */
    public DriverAppStateRouter(ProcessorLease host, Context context) {
        this.host = host;
        this.context = context;
        DriverPaymentState actor = (DriverPaymentState) host.acquire(this).actor;
        // Both subscriptions join the actor's disposables. The removal filter compares by
        // identity, so only the exact object held as activeOrder resets the state.
        actor.disposables.addAll(actor.jobEvents.subscribe(job -> onJob(actor, (app.dispatch.Order) job)),
                actor.jobRemovals.filter(job -> job == activeOrder).subscribe(job -> route(State.NONE, null)));
    }

    /**
     * A pending job is offered once, when the driver can take it (not while busy with a job; a
     * scheduled one also while offline, if the driver takes them then); an accepted one is on the way, a finished one is paid, and the
     * active job's end leaves the driver with none.
     */
    public void onJob(DriverPaymentState actor, app.dispatch.Order job) {
        switch (job.getStatus()) {
            case PENDING:
                // offered.add runs first, so a job id is checked only the first time it is seen as
                // pending. The status passed is BUSY while there is an active order, otherwise the
                // session's status. The last argument is true only for a scheduled job when the
                // session takes jobs offline.
                if (offered.add(job.id) && (Boolean) MultiFunction.IS_AVAILABLE_FOR_RIDE.apply(job,
                        activeOrder != null ? DriverStatus.BUSY : actor.getSession().status,
                        job.isScheduled() && actor.getSession().receiveJobsOffline)) {
                    open(job.isScheduled() ? DriverScheduledJobActivity.class : DriverInstantOfferActivity.class, job);
                }
                return;
            case ACCEPTED:
            case ON_THE_WAY:
            case APPROACHING:
            case ARRIVED:
            case WAITING:
            case TRANSFERRING:
                route(State.ON_THE_WAY, job);
                return;
            case FINISHED:
            case PAYMENT:
                route(State.PAYMENT, job);
                return;
            case PAID:
            case CANCELLED:
                // Compared by identity, so a paid or cancelled job that is not the held one
                // changes nothing.
                if (job == activeOrder) {
                    route(State.NONE, null);
                }
                return;
            default:
        }
    }

    /**
     * Moves to the state with the job: the last state's child presenter closes, the next one is
     * made for the job and the state's screen opens.
     */
    public void route(State next, app.dispatch.Order job) {
        // state starts at 0, which matches no ordinal plus one, so the first route always goes
        // through; for example, PAYMENT is stored as 2 + 1 = 3. The job is compared by identity,
        // so a new object for the same job routes again.
        if (state == next.ordinal() + 1 && activeOrder == job) {
            return;
        }
        if (childController != null) {
            childController.close();
        }
        state = next.ordinal() + 1;
        activeOrder = job;
        // state and activeOrder are set first, so anything the factory reads from the router sees
        // the new ones.
        new ComponentFactory(this).get();
        open(next == State.NONE ? DriverMainActivity.class : next == State.ON_THE_WAY ? DriverOnTheWayActivity.class
                : DriverPaymentActivity.class, job);
    }

    /** Opens the screen for the job (when one is given) from the presenter's screen, now or once it has one. */
    public static void open(ScreenPresenter<?> presenter, Class<?> screen, String job) {
        // The view is cast to Activity; a null job puts a null extra.
        presenter.runOnView(view -> ((Activity) view).startActivity(new Intent((Activity) view, screen).putExtra(EXTRA_JOB, job)));
    }

    /** Opens the screen, for the job when there is one; the main screen is brought back rather than stacked. */
    public void open(Class<?> screen, app.dispatch.Order job) {
        // NEW_TASK is needed because the context need not be an Activity. For the main screen,
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance and closes the screens above it.
        Intent intent = new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | (screen == DriverMainActivity.class ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP : 0));
        if (job != null) {
            intent.putExtra(EXTRA_JOB, job.id);
        }
        context.startActivity(intent);
    }
}
