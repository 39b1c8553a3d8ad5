package app.dispatch;

import android.app.Activity;

import app.ontheway.OnTheWayController;
import app.payment.PaymentController;
import app.processor.ProcessorLease;
import app.router.DriverAppStateRouter;
import base.ScreenComponent;
import contact.GetInTouchPresenter;
import contact.GetInTouchView;
import contract.RegistrationCompleted;
import contract.RegistrationCompletedPresenter;
import dj.ScheduledJobsPresenter;
import dj.ScheduledJobsView;
import gj.SelectChannelsPresenter;
import gj.SelectChannelsView;
import offer.InstantOfferPresenter;
import offer.InstantOfferView;
import payment.DriverPaymentView;
import presentation.ChildManager;
import recentjobs.RecentJobsPresenter;
import recentjobs.RecentJobsView;
import recentorder.RecentOrderPresenter;
import recentorder.RecentOrderView;
import scheduledjob.ScheduledJobPresenter;
import scheduledjob.ScheduledJobView;
import screen.DriverOnTheWayView;

/**
 * The driver's child manager: it creates the component of each screen, on the app's lease; the
 * on-the-way and payment screens get the router's child presenter.
 */
public class DriverPaymentChildren implements ChildManager {
    public final ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease;
    /** The router of the driver's state, once the app has launched. */
    public DriverAppStateRouter router;

    public DriverPaymentChildren(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease) {
        this.lease = lease;
    }

    @Override
    public Object createComponent(Activity activity) {
        Object child = router != null ? router.childController : null;
        if (activity instanceof DriverOnTheWayView && child instanceof OnTheWayController
                || activity instanceof DriverPaymentView && child instanceof PaymentController) {
            return child;
        }
        if (activity instanceof SelectChannelsView) {
            return new SelectChannelsPresenter((SelectChannelsView) activity);
        }
        if (activity instanceof RegistrationCompleted.View) {
            return new RegistrationCompletedPresenter((RegistrationCompleted.View) activity);
        }
        if (activity instanceof InstantOfferView) {
            return new InstantOfferPresenter((InstantOfferView) activity);
        }
        if (activity instanceof GetInTouchView) {
            return new GetInTouchPresenter(lease, activity.getIntent());
        }
        if (activity instanceof ScheduledJobsView) {
            return new ScheduledJobsPresenter(lease, router);
        }
        if (activity instanceof RecentJobsView) {
            return new RecentJobsPresenter(lease, router);
        }
        // The job screens show the job (a past one for the recent order) that their intent names;
        // without it they close.
        if (activity instanceof ScheduledJobView || activity instanceof RecentOrderView) {
            String id = activity.getIntent().getStringExtra(DriverAppStateRouter.EXTRA_JOB);
            DriverPaymentState state = lease.processor.actor;
            if (activity instanceof ScheduledJobView && state.jobs.containsKey(id)) {
                return new ScheduledJobPresenter(lease, state.jobs.get(id));
            }
            if (activity instanceof RecentOrderView && state.pastJobs.containsKey(id)) {
                return new RecentOrderPresenter((RecentOrderView) activity, state.pastJobs.get(id), activity.getResources());
            }
            activity.finish();
        }
        return new ScreenComponent<>(activity);
    }
}
