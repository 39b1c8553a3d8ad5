/*
 * Drives the driver's main screen from the session the server sends back. Every setting change
 * goes out as a SessionChange through change(), and show() writes the answered UserSession to the
 * view and to the status presenter. onResume subscribes to online changes, job events, server
 * texts and notices, then reads the session with an empty change. The switch goes through
 * onOnlineToggle, which asks for the opposite of the online field. The map layer toggles write
 * only into the shared MapSettings.
 */
package qj;

import android.app.Activity;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;
import com.lanviren.taxi.newdriver.view.DriverScheduledJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverSelectChannelsActivity;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.MultiFunction;
import app.dispatch.TaskRunnable;
import app.driver.DriverStatus;
import app.map.MapPresenter;
import app.online.OnlineView;
import app.processor.ActionConsumer;
import app.processor.ComponentFactory;
import app.processor.FunctionDispatch;
import app.processor.ProcessorLease;
import app.profile.RoutedPresenter;
import app.router.DriverAppStateRouter;
import app.status.StatusPresenter;
import domain.SessionChange;
import domain.UserSession;
import helpers.ActivityUtils;
import inject.PresenterComponent;
import inject.PresenterComponentImpl;
import io.reactivex.Observable;
import map.MapSettings;
import model.OrderStatus;
import presenter.Presenter;
import wi.DriverMainView;

/**
 * The presenter of the driver's main screen: the work status (the online switch), radius, shift
 * totals, channels and offline jobs as the server keeps them, the scheduled jobs, the way back to
 * the active trip, the SOS call, the map's layers (their buttons once the map is ready) and the
 * server's texts and notices; the side menu shows with it.
 */
public class DriverMainPresenter extends RoutedPresenter<DriverMainView> implements Presenter, OnlineView, OnlineView.Listener {
    public final DriverAppStateRouter router;
    /** The status the switch shows, and the progress of its change. */
    public final StatusPresenter status = new StatusPresenter();
    public final MapPresenter map = new MapPresenter();
    /**
     * The last value given to setOnline; onOnlineToggle asks for the opposite status.
     */
    public boolean online;

    public DriverMainPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, DriverAppStateRouter router) {
        super(lease);
        this.router = router;
    }

    @Override
    public void bindModel(PresenterComponent model) {
        // Only a PresenterComponentImpl works here, or the cast throws; the location feature comes
        // from its provider.
        this.locationFeature = ((PresenterComponentImpl) model).locationFeatureProvider.get();
    }

    @Override
    public void onViewAttached(DriverMainView view) {
        super.onViewAttached(view);
        status.view.content = view.getStatusSwitch();
        status.view.progress.onChange = () -> view.getProgressBar().setVisible(status.view.progress.value);
        // The flipped value is ignored; the toggle goes through ActionConsumer with this
        // presenter.
        view.getStatusSwitch().setListener(flipped -> ActionConsumer.onOnlineToggleConsumer.accept(this));
        // The radius button only reveals the plus and minus controls.
        view.getWorkingRadiusButton().setListener(() -> view.getWorkingRadiusControls().setVisible(true));
        // Each press asks the server for the radius one step away from the session's current
        // radius.
        view.getPlusButton().setListener(() -> changeRadius(1));
        view.getMinusButton().setListener(() -> changeRadius(-1));
        // Any tap opens the channels screen, whatever expanded state the panel reports; the
        // scheduled panel works the same way.
        view.getChannelsPanel().onStateChange(expanded -> DriverAppStateRouter.open(this, DriverSelectChannelsActivity.class, null));
        view.getScheduledPanel().onStateChange(expanded -> DriverAppStateRouter.open(this, DriverScheduledJobsActivity.class, null));
        view.getFutureOrdersToggle().setListener(on -> {
            SessionChange change = new SessionChange();
            change.receiveJobsOffline = on;
            change(change);
        });
        view.getBackToTripButton().setListener(() -> router.open(DriverOnTheWayActivity.class, (app.dispatch.Order) router.activeOrder));
        // The view must be an Activity to dial; the number is read at tap time from the current
        // session.
        view.getSosButton().setListener(() -> ActivityUtils.dialPhone((Activity) view, getState().getSession().emergencyInternationalNumber));
        // One settings object is shared: the toggles write straight into it and send nothing to
        // the server.
        MapSettings settings = getState().mapSettings;
        view.getHeatmapToggle().setValue(settings.heatmap);
        view.getHeatmapToggle().setListener(on -> settings.heatmap = on);
        view.getDriversToggle().setValue(settings.cars);
        view.getDriversToggle().setListener(on -> settings.cars = on);
        view.getTrafficToggle().setValue(settings.traffic);
        view.getTrafficToggle().setListener(on -> settings.traffic = on);
        // Hidden until the map emits ready, then shown by the subscription below.
        view.getMapButtonsPanel().setVisible(false);
        view.observeMap(map.getMapView().ready::onNext);
        disposables.add(((Observable<?>) new ComponentFactory(map).get()).subscribe(ready -> view.getMapButtonsPanel().setVisible(true)));
    }

    /** While shown, the screen follows the driver's status, jobs and the server's texts and notices; it reads the account again. */
    @Override
    @SuppressWarnings("unchecked")
    public void onResume() {
        super.onResume();
        DriverPaymentState state = getState();
        // All four streams go into subscriptions and are set up again on each resume; a notice
        // shows its message's text.
        subscriptions.addAll(((Observable<Boolean>) FunctionDispatch.onlineChangesFunction.apply(this)).subscribe(this::setOnline),
                state.jobEvents.subscribe(job -> showJobs()),
                state.serverTexts.subscribe(view::showMessage),
                state.messages.subscribe(notice -> view.showMessage(notice.message.text)));
        showJobs();
        // An empty change reads the session, which fills the view after resume.
        change(new SessionChange());
    }

    /** The driver flipped the switch: the server is asked for the other status, with progress meanwhile. */
    @Override
    public void onOnlineToggle() {
        // While the request runs the switch is disabled and progress shows; TaskRunnable runs when
        // the request ends, whether it succeeds or fails.
        status.loading = true;
        status.view.progress.set(true);
        status.view.content.setEnabled(false);
        SessionChange change = new SessionChange();
        // The target is the opposite of online: true asks for OFFLINE, false for ONLINE.
        change.status = online ? DriverStatus.OFFLINE : DriverStatus.ONLINE;
        disposables.add(getState().changeSession(change).doFinally(new TaskRunnable(status)).subscribe(this::show, error -> {
            // The server refuses only going online (to a busy driver): the switch goes back to offline.
            ActionConsumer.setOfflineConsumer.accept(this);
            view.showMessage(error.getMessage());
        }));
    }

    /** Whether the driver can take jobs now: the status the server answered, as the switch shows it. */
    @Override
    public Observable<Boolean> onlineChanges() {
        // Each status the status presenter emits becomes a Boolean through IS_AVAILABLE_FOR_RIDE.
        return ((Observable<?>) new ComponentFactory(status).get()).map(now -> (Boolean) MultiFunction.IS_AVAILABLE_FOR_RIDE.apply(null, now, false));
    }

    @Override
    public void setOnline(boolean online) {
        // Kept so the next toggle asks for the other status.
        this.online = online;
        view.getStatusSwitch().setValue(online);
    }

    public void changeRadius(int step) {
        SessionChange change = new SessionChange();
        // Built from the session's radius, not the shown text: 5 with step -1 asks for 4.
        change.radius = getState().getSession().radius + step;
        change(change);
    }

    /** Asks the server to change the driver's work settings (none: to read them) and shows its answer. */
    public void change(SessionChange change) {
        disposables.add(getState().changeSession(change).subscribe(this::show, error -> view.showMessage(error.getMessage())));
    }

    /** Shows the driver's account as the server answered it; a total with no source stays blank. */
    public void show(UserSession session) {
        // Pushed before the view check, so status watchers update even with no view attached.
        status.status.onNext(session.status);
        DriverMainView view = getView();
        if (view == null) {
            return;
        }
        view.getWorkingRadiusButton().setValue(getNavigation().kilometres(session.radius));
        view.getWorkingRadiusText().setValue(getNavigation().kilometres(session.radius));
        view.getFutureOrdersToggle().setValue(session.receiveJobsOffline);
        view.getChannelsCount().setValue(String.valueOf(session.channels.size()));
        // Channel names are joined by a comma and a space; no channels gives an empty string and a
        // count of 0.
        view.getChannelsList().setValue(String.join(", ", session.channels));
        view.getTotalRides().setValue(String.valueOf(session.rides));
        // Distance is divided by 1000 before formatting: 12500 shows as 12.5.
        view.getTotalDistance().setValue(getNavigation().kilometres(session.distance / 1000.0));
        view.getTotalEarned().setValue(price(session.earned));
        // An onlineSince of 0 blanks the total; otherwise minutes() gets the clock's now minus
        // onlineSince.
        view.getTotalDuration().setValue(session.onlineSince == 0 ? null
                : minutes(getState().clock.now() - session.onlineSince));
    }

    /** The scheduled jobs waiting for the driver, and the way back to the active trip. */
    public void showJobs() {
        long scheduled = getState().jobs.values().stream().filter(job -> job.isScheduled() && job.getStatus() == OrderStatus.PENDING).count();
        view.getScheduledNew().setValue(String.valueOf(scheduled));
        // Visible only when router.state equals ON_THE_WAY's ordinal plus one.
        view.getBackToTripButton().setVisible(router.state == DriverAppStateRouter.State.ON_THE_WAY.ordinal() + 1);
    }
}
