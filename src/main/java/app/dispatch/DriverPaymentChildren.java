package app.dispatch;

import android.app.Activity;

import app.host.DriverApplication;
import app.ontheway.OnTheWayController;
import app.order.presenter.JobOfferPresenter;
import app.payment.PaymentController;
import app.processor.ProcessorLease;
import app.profile.DurationPresenter;
import app.profile.DurationView;
import app.profile.TimeInputPresenter;
import app.profile.TimeInputView;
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
import offer.InstantOfferView;
import payment.DriverPaymentView;
import paymentstatus.DriverPaymentStatusView;
import paymentstatus.PaymentStatusPresenter;
import qj.DriverMainPresenter;
import presentation.ChildManager;
import recentjobs.RecentJobsPresenter;
import recentjobs.RecentJobsView;
import scheduledjob.ScheduledJobPresenter;
import scheduledjob.ScheduledJobView;
import screen.DriverOnTheWayView;
import wi.DriverMainView;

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
        // The trip screens: the main screen's presenter, and those of the job the screen shows.
        if (activity instanceof DriverMainView) {
            return new DriverMainPresenter(lease, router);
        }
        Order job = lease.processor == null ? null : lease.processor.actor.jobs.get(activity.getIntent().getStringExtra(DriverAppStateRouter.EXTRA_JOB));
        if (activity instanceof InstantOfferView) {
            return new JobOfferPresenter(lease, job);
        }
        if (activity instanceof DurationView) {
            return new DurationPresenter(lease, job);
        }
        if (activity instanceof TimeInputView) {
            return new TimeInputPresenter(lease, job);
        }
        if (activity instanceof DriverPaymentStatusView) {
            return new PaymentStatusPresenter(lease, job, ((DriverApplication) activity.getApplication()).reviews);
        }
        if (activity instanceof GetInTouchView) {
            return new GetInTouchPresenter(activity);
        }
        if (activity instanceof ScheduledJobsView) {
            return new ScheduledJobsPresenter((ScheduledJobsView) activity);
        }
        if (activity instanceof ScheduledJobView) {
            return new ScheduledJobPresenter((ScheduledJobView) activity);
        }
        if (activity instanceof RecentJobsView) {
            return new RecentJobsPresenter((RecentJobsView) activity);
        }
        return new ScreenComponent<>(activity);
    }
}
