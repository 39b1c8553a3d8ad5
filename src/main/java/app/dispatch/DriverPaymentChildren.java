package app.dispatch;

import android.app.Activity;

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
import presentation.ChildManager;
import recentjobs.RecentJobsPresenter;
import recentjobs.RecentJobsView;
import scheduledjob.ScheduledJobPresenter;
import scheduledjob.ScheduledJobView;

/**
 * The driver's child manager: it creates the component of each screen.
 */
public class DriverPaymentChildren implements ChildManager {
    @Override
    public Object createComponent(Activity activity) {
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
