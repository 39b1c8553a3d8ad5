/*
 * Presents an offered job to the driver. The constructor starts the acceptance timer and
 * subscribes to the state's job, estimation and removal streams. onViewAttached() wires the
 * buttons and fills the view, and accept() or bid() report their outcome to the static handle*
 * methods. Every driver action goes through act(), which keeps it in lastAction, so the failure
 * dialog's retry can run it again.
 */
package app.order.presenter;

import android.os.Handler;
import android.os.Looper;

import com.lanviren.taxi.newdriver.view.DurationActivity;

import java.util.Arrays;
import java.util.List;

import app.base.ActivityContract;
import app.dispatch.DispatchedJob;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.processor.ProcessorLease;
import app.router.DriverAppStateRouter;
import callback.AddressesCallback;
import domain.Bid;
import events.ActivityEvent;
import inject.PresenterComponent;
import inject.PresenterComponentImpl;
import io.reactivex.Single;
import io.reactivex.disposables.Disposables;
import joboffer.JobOfferScreen;
import model.ActionResult;
import model.Money;
import model.OrderDetails;
import model.OrderStatus;
import offer.InstantOfferView;
import statuschange.StatusChangeRequest;

/**
 * The job offer screen's component: it shows the offered job as it loads and changes (cost,
 * channel, message, stops, the chosen time estimate and the time left to take it) and sends the
 * driver's acceptance or bid to the server; a failure offers to retry or close, a done action, a
 * lost offer or the end of its time closes the screen.
 */
public class JobOfferPresenter extends BaseOrderPresenter<InstantOfferView, Order> implements InstantOfferView.Presenter, AddressesCallback.Addresses {
    /**
     * Set by each onJobLoaded() call, including the one made when the view is attached.
     */
    public DispatchedJob loadedJob;
    /**
     * onDialogResult() matches this instance by reference to tell a retry from any other button.
     */
    public final ActivityContract.DialogButton retryButton = new ActivityContract.DialogButton(new ButtonStateSupplier(this, 2));
    public final ActivityContract.DialogButton closeOfferButton = new ActivityContract.DialogButton(new ButtonStateSupplier(this, 3), ActivityContract.ButtonStyle.SECONDARY);
    /** The driver's last action on the offer, which a retry sends again. */
    public Runnable lastAction;

    public JobOfferPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Order job) {
        super(lease, job);
        DriverPaymentState state = getState();
        // The timer runs on the main thread, so when the time runs out it acts on the same thread
        // as the UI.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> new OrderEventConsumer(this, 7).accept(Boolean.TRUE);
        // The timeout is posted once for acceptSeconds × 1000 ms, so 15 seconds becomes 15000 ms.
        handler.postDelayed(timeout, job.details.acceptSeconds * 1000L);
        // Each stream goes through an OrderMatchPredicate to an OrderEventConsumer; the last
        // disposable removes the pending timeout, so disposing the presenter also cancels it.
        disposables.addAll(state.jobEvents.filter(new OrderMatchPredicate(this, 0)).subscribe(new OrderEventConsumer(this, 1)),
                state.offerEstimations.filter(new OrderMatchPredicate(this, 1)).subscribe(new OrderEventConsumer(this, 0)),
                state.jobRemovals.filter(new OrderMatchPredicate(this, 2)).subscribe(new OrderEventConsumer(this, 3)),
                Disposables.fromRunnable(() -> handler.removeCallbacks(timeout)));
    }

    @Override
    public void onViewAttached(InstantOfferView view) {
        super.onViewAttached(view);
        // Accepting goes through act(), so a failed accept can be retried.
        view.getAcceptButton().setListener(() -> act(this::accept));
        // The bid button first asks for an amount in a dialog, and only a typed amount leads to
        // act() and bid().
        view.getBidButton().setListener(() -> JobOfferScreen.ask(this, getNavigation().amountDialog(0), amount -> act(() -> bid(amount))));
        // Opens the estimation screen for this job's id.
        view.getEstimationTime().setListener(() -> DriverAppStateRouter.open(this, DurationActivity.class, job.id));
        view.getToolbarRightButton().setListener(this::close);
        // Fills the new view at once from the current job, without waiting for a stream event.
        onJobLoaded(job);
    }

    public void onJobLoaded(DispatchedJob job) {
        loadedJob = job;
        setProgressVisible(false);
        InstantOfferView view = getView();
        // Without a view, the job is still stored and the progress hidden, so a view attached
        // later starts in the right state.
        if (view == null) {
            return;
        }
        // The view is filled from the presenter's own job; the argument is only stored in
        // loadedJob.
        OrderDetails details = this.job.details;
        // A job with no cost passes null to price().
        view.getCost().setValue(price(details.cost == null ? null : details.cost.amount));
        view.getCostType().setValue(details.costType);
        view.getChannelName().setValue(details.channel);
        view.getMessageText().setValue(details.message);
        // The estimation shows only once one has been chosen.
        view.getEstimationTime().setValue(this.job.estimated ? minutes(this.job.estimation) : null);
        // The countdown line is shown only while the job is PENDING.
        view.getAcceptTimeLine().setVisible(this.job.getStatus() == OrderStatus.PENDING);
        view.refreshAddresses();
    }

    @Override
    public List<String> getAddresses() {
        return job.addresses();
    }

    /** Runs the driver's action on the offer with progress; a retry runs it again. */
    public void act(Runnable action) {
        // The action is stored before it runs, so a failure that happens during the run can still
        // be retried.
        lastAction = action;
        setProgressVisible(true);
        action.run();
    }

    /** Accepts the offer with the time estimate the driver chose. */
    public void accept() {
        // The change carries ACCEPTED and the job's chosen estimation.
        StatusChangeRequest change = new StatusChangeRequest(OrderStatus.ACCEPTED, null);
        change.estimation = job.estimation;
        DriverPaymentState state = getState();
        // Sends the job's current status with the session, the device id and the location; the
        // server's success flag becomes an ActionResult, and the result and any error each go to
        // an OrderEventConsumer.
        disposables.add(state.changeOrderStatus(job.id, job.getStatus(), change, state.session, processor.deviceId, processor.getLocation())
                .map(result -> new ActionResult(result.success)).subscribe(new OrderEventConsumer(this, 5), new OrderEventConsumer(this, 4)));
    }

    /** Asks the typed price (in the offer's currency) for the offer. */
    public void bid(String amount) {
        Money cost = job.details.cost;
        // The amount is parsed inside fromCallable, so bad text becomes the Single's error and not
        // a crash in the click. Parsing "12.5" gives round(1250.0) = 1250 minor units, and the
        // currency is the offer's, or null if it has no cost.
        disposables.add(Single.fromCallable(() -> new Bid(job.id, new Money(Math.round(Double.parseDouble(amount) * 100), cost != null ? cost.currency : null)))
                .flatMap(bid -> getState().<ActionResult>request(bid)).subscribe(new OrderEventConsumer(this, 5), new OrderEventConsumer(this, 4)));
    }

    public static void handleJobUpdate(JobOfferPresenter presenter, DispatchedJob job) {
        presenter.onJobLoaded(job);
    }

    public static void handleJobError(JobOfferPresenter presenter, Throwable error) {
        presenter.showRequestFailed(error);
    }

    public static void handleActionError(JobOfferPresenter presenter, Throwable error) {
        presenter.showRequestFailed(error);
    }

    /** A done action closes the offer; one the server refused is a failed request. */
    public static void handleActionResult(JobOfferPresenter presenter, ActionResult result) {
        // Progress is hidden on both outcomes.
        presenter.setProgressVisible(false);
        if (result.success) {
            presenter.close();
        } else {
            // A refused action opens the same dialog as a failed request but logs nothing, because
            // there is no error to log.
            presenter.showRequestFailed(null);
        }
    }

    public static void handleReleaseError(JobOfferPresenter presenter, Throwable error) {
        // Logs the error and closes the screen, with no retry offered.
        presenter.logger.error(error);
        presenter.close();
    }

    public void showRequestFailed(Throwable error) {
        // Only a real error is logged; a refusal from the server passes null.
        if (error != null) {
            logger.error(error);
        }
        setProgressVisible(false);
        // The tag "requestFailedDialog" is what onDialogResult() matches to find this dialog's
        // answer.
        showDialog("requestFailedDialog", ActivityContract.DialogStyle.ALERT, new ButtonStateSupplier(this, 0), new ButtonStateSupplier(this, 1),
                Arrays.asList(retryButton, closeOfferButton), closeOfferButton);
    }

    @Override
    public void onDialogResult(String tag, ActivityContract.DialogButton button, ActivityContract.DialogResult result) {
        // The base class handles the result first; only this presenter's own dialog tag is acted
        // on here.
        super.onDialogResult(tag, button, result);
        if (tag.equals("requestFailedDialog")) {
            if (button == retryButton) {
                // A retry runs the stored action again through act(), which shows progress again.
                act(lastAction);
            } else {
                // Any button other than retry closes the offer.
                close();
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // The helper always takes the flag, and the view's bar follows only while a view is
        // attached.
        progressHelper.setVisible(visible);
        runOnView(view -> view.getProgressBar().setVisible(visible));
    }

    @Override
    public void bindModel(PresenterComponent model) {
        // Takes the location feature from the concrete component's provider, so the model must be
        // a PresenterComponentImpl.
        this.locationFeature = ((PresenterComponentImpl) model).locationFeatureProvider.get();
    }

    /** A touch on the screen is the driver's attention: nothing more is done with it. */
    @Override
    public void onActivityEvent(ActivityEvent event) {
    }
}
