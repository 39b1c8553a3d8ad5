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
            return new SelectChannelsPresenter(lease);
        }
        // The settings list, app settings, wallet, add-card, history and balance screens (issue 14).
        if (activity instanceof mj.SettingsView) {
            return new settings.DriverSettingsFragment(lease);
        }
        if (activity instanceof app.settings.SettingsView) {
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
            return new RegistrationCompletedPresenter((RegistrationCompleted.View) activity);
        }
        if (activity instanceof InstantOfferView) {
            return new InstantOfferPresenter((InstantOfferView) activity);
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
