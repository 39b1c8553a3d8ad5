/*
 * Picks the presenter or component for each activity as it is created, all bound to the one
 * processor lease. createComponent tries these in order: the router's current child controller for
 * the on-the-way and payment views; then the account screens; then the settings, wallet, history
 * and balance screens; then the trip screens, which look up a job in the actor's jobs map by the
 * intent's job id. A job screen whose job is gone finishes its activity and gets a plain
 * ScreenComponent, which is also the fallback for any other activity. The VehicleHost for the
 * profile screens is created lazily and shared.
 */
package app.dispatch;

import android.app.Activity;

import java.util.function.Supplier;

import com.lanviren.taxi.driver.view.AuthActivity;

import app.host.DriverApplication;
import app.ontheway.OnTheWayController;
import app.order.presenter.JobOfferPresenter;
import app.payment.PaymentController;
import app.auth.AuthPresenter;
import app.components.LicenseComponent;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.profile.EditableView;
import app.profile.ProfileEditorScreen;
import app.profile.ProfileEditorView;
import app.profile.TimeSettingsScreen;
import app.vehicle.CarFormComponent;
import app.vehicle.DocumentsComponent;
import app.vehicle.ProfileComponent;
import app.vehicle.VehicleHost;
import app.view.ProfileImageView;
import model.ScreenModel;
import profile.DriverProfilePresenter;
import profile.DriverProfileView;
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
import recentorder.RecentOrderPresenter;
import recentorder.RecentOrderView;
import scheduledjob.ScheduledJobPresenter;
import scheduledjob.ScheduledJobView;
import screen.DriverOnTheWayView;
import wi.DriverMainView;

/**
 * The driver's child manager: it creates the component of each screen, on the app's lease; the
 * on-the-way and payment screens get the router's child presenter.
 */
public class DriverPaymentChildren implements ChildManager {
    /**
     * Every presenter built here gets this lease, whose processor's actor is the driver's state.
     */
    public final ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease;
    /** The router of the driver's state, once the app has launched. */
    public DriverAppStateRouter router;

    public DriverPaymentChildren(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease) {
        this.lease = lease;
    }

    @Override
    public Object createComponent(Activity activity) {
        // The router's child is reused only when its type fits the activity, such as an
        // OnTheWayController for DriverOnTheWayView. A PaymentController shown to the on-the-way
        // view falls through to the later checks.
        Object child = router != null ? router.childController : null;
        if (activity instanceof DriverOnTheWayView && child instanceof OnTheWayController
                || activity instanceof DriverPaymentView && child instanceof PaymentController) {
            return child;
        }
        // Account screens are checked before everything else, so an activity that matches both an
        // account type and a later type gets the account component.
        Object account = accountComponent(activity);
        if (account != null) {
            return account;
        }
        if (activity instanceof SelectChannelsView) {
            return new SelectChannelsPresenter(lease);
        }
        // The settings list, app settings, wallet, add-card, history and balance screens.
        if (activity instanceof mj.SettingsView) {
            return new settings.DriverSettingsFragment(lease);
        }
        if (activity instanceof app.settings.SettingsView) {
            // Unlike the others, this presenter takes the state actor and the activity instead of
            // the lease.
            return new app.settings.AppSettingsPresenter(lease.processor.actor, activity);
        }
        if (activity instanceof com.lanviren.taxi.newdriver.view.DriverWalletActivity) {
            return new app.booking.CardListPresenter(lease);
        }
        if (activity instanceof com.lanviren.taxi.driver.view.AddCreditCardActivity) {
            return new app.wallet.AddCardPresenter(lease);
        }
        if (activity instanceof app.history.HistoryView) {
            return new app.history.HistoryPresenter(lease);
        }
        if (activity instanceof app.balance.BalanceView) {
            return new app.balance.BalancePresenter(lease);
        }
        if (activity instanceof RegistrationCompleted.View) {
            // Built on the view itself, not on the lease.
            return new RegistrationCompletedPresenter((RegistrationCompleted.View) activity);
        }
        // The trip screens: the main screen's presenter, and those of the job the screen shows.
        if (activity instanceof DriverMainView) {
            // The main screen is matched before the job lookup, so it never needs a job; it gets
            // the router as well.
            return new DriverMainPresenter(lease, router);
        }
        // The job id comes from the intent extra. A missing processor, a missing extra or an
        // unknown id all give null. This lookup runs for every activity that reaches this point,
        // including those that use no job.
        Order job = lease.processor == null ? null : lease.processor.actor.jobs.get(activity.getIntent().getStringExtra(DriverAppStateRouter.EXTRA_JOB));
        // Only these four screens need a live job; for them, a null job ends the screen here.
        if (job == null && (activity instanceof InstantOfferView || activity instanceof DurationView
                || activity instanceof TimeInputView || activity instanceof DriverPaymentStatusView)) {
            // The job went (withdrawn, or its time ran out) before its screen opened.
            activity.finish();
            // The activity is finished but still gets a plain component, so the caller always
            // receives a non-null result.
            return new ScreenComponent<>(activity);
        }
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
            // The payment status screen also takes the reviews from the application, which the
            // cast requires to be a DriverApplication.
            return new PaymentStatusPresenter(lease, job, ((DriverApplication) activity.getApplication()).reviews);
        }
        if (activity instanceof GetInTouchView) {
            // Gets the whole intent so it can read its own extras.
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
            // The id is read again here. A scheduled job is looked up among the live jobs, a
            // recent order in pastJobs.
            String id = activity.getIntent().getStringExtra(DriverAppStateRouter.EXTRA_JOB);
            DriverPaymentState state = lease.processor.actor;
            if (activity instanceof ScheduledJobView && state.jobs.containsKey(id)) {
                return new ScheduledJobPresenter(lease, state.jobs.get(id));
            }
            if (activity instanceof RecentOrderView && state.pastJobs.containsKey(id)) {
                return new RecentOrderPresenter((RecentOrderView) activity, state.pastJobs.get(id), activity.getResources());
            }
            // Reached when neither lookup matched, such as a recent order whose id was never
            // loaded into pastJobs. The activity is finished and falls through to the plain
            // component below.
            activity.finish();
        }
        // The default for every activity that no branch claimed.
        return new ScreenComponent<>(activity);
    }

    /** The one host of the screens that edit the driver's profile. */
    public VehicleHost vehicles;

    /**
     * The component of an account screen: sign-in, the clock check, the profile menu, and the
     * profile's screens built on the vehicle host (personal info and licence, car, payouts,
     * documents); null for other screens.
     */
    public Object accountComponent(Activity activity) {
        // The first three account screens get their presenter directly; the rest are built on the
        // vehicle host.
        if (activity instanceof AuthActivity) {
            return new AuthPresenter(lease);
        } else if (activity instanceof ProfileEditorView) {
            return new TimeSettingsScreen(lease);
        } else if (activity instanceof DriverProfileView) {
            // Built on the view and the state actor, not on the lease.
            return new DriverProfilePresenter((DriverProfileView) activity, lease.processor.actor);
        }
        // Lazy: the host is created on the first get and stored in vehicles. Activities that end
        // in null below never call get, so they never create one.
        Supplier<VehicleHost> host = () -> vehicles != null ? vehicles : (vehicles = new VehicleHost(lease, lease.processor.actor, false));
        // Each profile screen wraps its component in a ComponentFactory and returns what its get
        // gives. Any other activity yields null, which lets createComponent go on to its own
        // checks.
        return activity instanceof ScreenModel ? new ComponentFactory(new LicenseComponent(host.get())).get()
                : activity instanceof ProfileEditorScreen ? new ComponentFactory(new ProfileComponent(host.get())).get()
                : activity instanceof EditableView ? new ComponentFactory(new CarFormComponent(host.get(), new CarFormComponent.Options(true))).get()
                : activity instanceof ProfileImageView ? new ComponentFactory(new DocumentsComponent(host.get(), null)).get() : null;
    }
}
