/*
 * Drives the scheduled-job screen from one Order. The constructor ties the presenter to the
 * state's job events and removals; onViewAttached labels and wires each button and then calls
 * show; show redraws the screen from the job's status and details. Actions go out as a server call
 * (accept), a status change request (start) or a job event (see later). Later changes to the job
 * reach the screen through the job events, which call show again.
 */
package scheduledjob;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.order.presenter.OrderClickHandler;
import app.order.presenter.OrderScreenView;
import app.order.presenter.TaxiOrderPresenter;
import app.processor.ProcessorLease;
import dj.ScheduledJob;
import events.ActivityEvent;
import format.JobFormat;
import images.ImageSource;
import model.OrderDetails;
import model.OrderStatus;
import movi.taxi.club.conductor.R;
import statuschange.StatusChangeRequest;

/**
 * The scheduled-job screen's component: the taxi order presenter of the job that the start intent
 * names. An offer is accepted (the server assigns it) or put off; an assigned job shows its
 * passenger, starts (the on-the-way screen follows), cancels as on the way, and calls or writes to
 * the client. The screen follows the job and closes once the job moves on or is withdrawn, or on
 * the toolbar's "Done".
 */
public class ScheduledJobPresenter extends TaxiOrderPresenter implements ScheduledJobView.Component {
    /**
     * The uptime in milliseconds of the driver's latest touch, set by onActivityEvent; zero until
     * the first touch.
     */
    public long lastTouchTime;

    public ScheduledJobPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Order job) {
        super(lease, job);
        DriverPaymentState state = (DriverPaymentState) getState();
        // Matches by identity: only events carrying this very Order instance redraw or close the
        // screen, not an equal copy. Both subscriptions join the presenter's other disposables.
        disposables.addAll(state.jobEvents.filter(changed -> changed == job).subscribe(changed -> show()),
                state.jobRemovals.filter(removed -> removed == job).subscribe(removed -> close()));
    }

    @Override
    public void onViewAttached(OrderScreenView view) {
        super.onViewAttached(view);
        ScheduledJobView screen = (ScheduledJobView) view;
        // The right toolbar button only closes the screen.
        screen.getRightButtonWidget().setListener(this::close);
        screen.getAcceptButtonWidget().setValue(text(R.string.scheduled_jobs_accept));
        screen.getAcceptButtonWidget().setListener(this::accept);
        screen.getSeeLaterButtonWidget().setValue(text(R.string.scheduled_job_see_later));
        screen.getSeeLaterButtonWidget().setListener(this::seeLater);
        screen.getStartWidget().setValue(text(R.string.scheduled_job_start));
        // Start asks for ON_THE_WAY with no extra data.
        screen.getStartWidget().setListener(() -> requestStatusChange(new StatusChangeRequest(OrderStatus.ON_THE_WAY, null)));
        screen.getCancelButtonWidget().setValue(getNavigation().extraActionLabel());
        // Cancel, call and message share OrderClickHandler, each with its own code.
        screen.getCancelButtonWidget().setListener(new OrderClickHandler(this, 2));
        screen.getCallButtonWidget().setValue(getCommonTexts().callLabel());
        screen.getCallButtonWidget().setListener(new OrderClickHandler(this, 6));
        screen.getMessageButtonWidget().setValue(getCommonTexts().messageLabel());
        screen.getMessageButtonWidget().setListener(new OrderClickHandler(this, 1));
        // The order screen's timeline is not used here.
        screen.getTimeLineWidget().setVisible(false);
        // Fills the screen now that a view exists; while no view is attached, show can do no more
        // than close.
        show();
    }

    /** Shows the job as an offer or as assigned; a job in any other status leaves the screen. */
    public void show() {
        // Only PENDING (an offer) and ASSIGNED stay on screen. Any other status closes it, even
        // before a view is attached.
        boolean offered = job.status == OrderStatus.PENDING;
        if (!offered && job.status != OrderStatus.ASSIGNED) {
            close();
            return;
        }
        ScheduledJobView view = (ScheduledJobView) getView();
        if (view == null) {
            return;
        }
        OrderDetails details = job.details;
        view.getTitleWidget().setValue(formatJobTime(job));
        view.getDateWidget().setValue(JobFormat.day(job.scheduledTime));
        view.getCostWidget().setValue(JobFormat.money(details.cost));
        view.getCostTypeWidget().setValue(details.costType);
        view.getChannelInfoWidget().setValue(details.channel);
        view.getMessageTextWidget().setValue(details.message);
        // The hint gives the time where the job is, when its zone keeps another time than the driver's.
        TimeZone zone = details.timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(details.timeZone);
        SimpleDateFormat local = new SimpleDateFormat("HH:mm", Locale.getDefault());
        local.setTimeZone(zone);
        view.getLocalTimeHintWidget().setValue(text(R.string.scheduled_job_local_time, local.format(new Date(job.scheduledTime))));
        // Shown only when the job's zone and the device's zone have different offsets at the
        // scheduled moment. A job at UTC+3 against a device at UTC+1 gives 3 h against 1 h, so the
        // hint shows. A null zone falls back to the device's own, so the offsets match and the
        // hint stays hidden. An unknown zone id resolves to GMT.
        view.getLocalTimeHintWidget().setVisible(zone.getOffset(job.scheduledTime) != TimeZone.getDefault().getOffset(job.scheduledTime));
        // An offer gets accept and see later; an assigned job gets start, cancel and the passenger
        // block instead.
        view.getAcceptButtonWidget().setVisible(offered);
        view.getSeeLaterButtonWidget().setVisible(offered);
        view.getStartWidget().setVisible(!offered);
        view.getCancelButtonWidget().setVisible(!offered);
        view.getPassengerInfoContainerWidget().setVisible(!offered);
        // Name and avatar are set for offers too, but they stay out of sight inside the hidden
        // passenger container.
        view.getPassengerNameWidget().setValue(job.client.name);
        view.getPassengerAvatarWidget().setValue(ImageSource.fromUrl(job.client.photoUrl));
        // Called last, so the address list reads getAddresses from the job's current stops.
        view.refreshAddresses();
    }

    /** The server assigns the job to the driver: the screen then shows it assigned and says so. */
    public void accept() {
        // Progress shows until the server answers, and hides again on success and error alike.
        setProgressVisible(true);
        disposables.add(ScheduledJob.accept(this, job).subscribe((result, error) -> {
            setProgressVisible(false);
            runOnView(view -> {
                // An error arrives with a null result, and an answer with success false also
                // counts as failure; both show the status-update-failed warning.
                if (result != null && result.success) {
                    ((ScheduledJobView) view).showMessage(text(R.string.scheduled_job_accepted));
                } else {
                    ((ScheduledJobView) view).showWarning(getNavigation().statusUpdateFailed());
                }
            });
        }));
    }

    /** Puts the offer off: the scheduled jobs list moves it to its end, and the screen closes. */
    public void seeLater() {
        // The flag travels with the job through jobEvents; this presenter's own subscription
        // receives it as well.
        job.postponed = true;
        ((DriverPaymentState) getState()).jobEvents.onNext(job);
        close();
    }

    @Override
    public void setProgressVisible(boolean enabled) {
        super.setProgressVisible(enabled);
        // Also toggles the screen's own progress widget, after the base presenter's handling.
        runOnView(view -> ((ScheduledJobView) view).getProgressWidget().setVisible(enabled));
    }

    public String text(int id, Object... args) {
        // The args fill the string's format placeholders; with none, the plain string is returned.
        return services.texts.resources.getString(id, args);
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        if (event == ActivityEvent.ON_TOUCH) {
            // uptimeMillis stops during deep sleep, so this value compares only with other uptime
            // readings.
            lastTouchTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public List<String> getAddresses() {
        // The job's stops, turned into address lines by JobFormat; refreshAddresses reads these.
        return JobFormat.addresses(job.details.stops);
    }

    @Override
    public String getClientPhone() {
        return job.client.phone;
    }
}
