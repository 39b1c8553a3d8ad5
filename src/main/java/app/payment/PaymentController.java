/*
 * Manages the payment of a finished job. Every server change goes through change() and ends in
 * show(), and so does each fare the server pushes for this job. A confirm sets paying. Once a
 * shown fare reports SUCCESS, show() marks the job PAID and opens the payment status screen.
 */
package app.payment;

import com.lanviren.taxi.newdriver.view.DriverPaymentStatusActivity;

import java.util.concurrent.Callable;

import app.actions.PaymentCommand;
import app.dispatch.DriverPaymentState;
import app.dispatch.MultiFunction;
import app.payments.PaymentStateDelegate;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import app.router.DriverAppStateRouter;
import app.screen.ScreenAction;
import app.trips.TripRxFunctions;
import domain.Fare;
import domain.PaymentChange;
import events.Event;
import inject.PresenterComponent;
import io.reactivex.Single;
import joboffer.JobOfferScreen;
import model.OrderStatus;
import ordermodel.Order;
import payment.DriverPaymentView;
import payment.DriverPaymentView.PaymentMethod;
import paymentstatus.DriverPaymentStatusView.PaymentStatus;
import statuschange.StatusChangeRequest;

/**
 * The payment screen's presenter, which the router hands the screen for the finished job: the
 * fare the server keeps for it, the driver's changes of the trip cost and the extra, and the
 * payment (cash, terminal, or the fare's own method). A card payment waits for the outcome the
 * server pushes; once paid, the job is marked paid and the payment's outcome is shown.
 */
public class PaymentController extends BaseScreenPresenter<DriverPaymentView> {
    public final Order order;
    /**
     * The same order, cast once for the job's id and status.
     */
    public final app.dispatch.Order job;
    public final boolean standalone;
    /**
     * Set in bindModel(); change() needs it.
     */
    public PaymentStateDelegate delegate;
    /**
     * Null until the first fare is shown, and the default payment confirm reads its method.
     */
    public Fare fare;
    /**
     * Kept outside the view so that a reattached view gets the same details state.
     */
    public boolean detailsShown;
    /** Whether the driver confirmed the payment and waits for its outcome. */
    public boolean paying;

    public PaymentController(ProcessorLease lease, Order order, boolean standalone) {
        super(lease);
        this.order = order;
        this.job = (app.dispatch.Order) order;
        this.standalone = standalone;
        // Fares that the server pushes for this job id reach show() the same way as answers to
        // change(), which is how a card payment's outcome arrives.
        disposables.add(((DriverPaymentState) getState()).backEnd.pushes.ofType(Fare.class).filter(pushed -> pushed.orderId.equals(job.id)).subscribe(this::show));
    }

    @Override
    public void bindModel(PresenterComponent model) {
        // The delegate is built by a ComponentFactory over the state and cast to
        // PaymentStateDelegate.
        delegate = (PaymentStateDelegate) new ComponentFactory((DriverPaymentState) getState()).get();
    }

    @Override
    public void onViewAttached(DriverPaymentView view) {
        super.onViewAttached(view);
        // Every click becomes a ScreenAction through a shared function and is handled in
        // onScreenAction().
        view.getDetailsButton().setListener(open -> onScreenAction((ScreenAction) MultiFunction.SELECT_DETAILS_ACTION.apply(open)));
        view.getExtra().setListener(() -> onScreenAction((ScreenAction) MultiFunction.SELECT_EXTRA_AMOUNT_ACTION.apply(null)));
        view.getPaidByCashButton().setListener(() -> onScreenAction((ScreenAction) MultiFunction.CONFIRM_CASH_PAYMENT_ACTION.apply(null)));
        view.getTripCost().setListener(() -> onScreenAction((ScreenAction) TripRxFunctions.SELECT_TOTAL_AMOUNT_ACTION.apply(new Event())));
        view.getConfirmButton().setListener(() -> onScreenAction((ScreenAction) TripRxFunctions.CONFIRM_TOTAL_ACTION.apply(new Event())));
        view.getPaidByTerminalButton().setListener(() -> onScreenAction((ScreenAction) TripRxFunctions.CONFIRM_TERMINAL_PAYMENT_ACTION.apply(new Event())));
        // Applies the stored details flag to the new view.
        view.getDetailsContainer().setVisible(detailsShown);
        // Sends a change that carries only the job id, so the view gets the current fare as soon
        // as it is attached.
        change(() -> new PaymentChange(job.id));
    }

    @Override
    public void onScreenAction(ScreenAction action) {
        // A fresh change for each action, carrying only what that action sets.
        PaymentChange change = new PaymentChange(job.id);
        switch ((PaymentCommand.Type) action.type) {
            case SELECT_DETAILS:
                // The details toggle changes only the view and sends nothing to the server.
                detailsShown = !detailsShown;
                getView().getDetailsContainer().setVisible(detailsShown);
                return;
            case SELECT_EXTRA_AMOUNT:
                JobOfferScreen.ask(this, getNavigation().amountDialog(2), amount -> change(() -> {
                    // The amount is parsed inside the callable, so bad text becomes the request's
                    // error. "3.5" gives round(350.0) = 350 minor units.
                    change.extra = Math.round(Double.parseDouble(amount) * 100);
                    return change;
                }));
                return;
            case SELECT_TOTAL_AMOUNT:
                JobOfferScreen.ask(this, getNavigation().amountDialog(1), amount -> change(() -> {
                    // The trip cost is converted the same way, so "12" gives 1200.
                    change.tripCost = Math.round(Double.parseDouble(amount) * 100);
                    return change;
                }));
                return;
            case CONFIRM_CASH_PAYMENT:
                change.paidBy = PaymentMethod.CASH;
                // Cash and terminal confirms break out of the switch into the paying step below.
                break;
            case CONFIRM_TERMINAL_PAYMENT:
                change.paidBy = PaymentMethod.TERMINAL;
                break;
            default:
                // Any other action pays with the fare's own method, so a fare must already be
                // shown.
                change.paidBy = fare.method;
        }
        // Set before sending, so that show() shows the wait or error state and marks the job paid
        // once SUCCESS comes back.
        paying = true;
        change(() -> change);
    }

    /** Sends the change of the fare to the server, with progress, and shows the fare it answers. */
    public void change(Callable<PaymentChange> change) {
        // Uses the attached view without a null check, so a view must be attached when change() is
        // called.
        getView().getProgressBar().setVisible(true);
        // Building the change in fromCallable sends any throw from the callable to the error
        // branch.
        disposables.add(Single.fromCallable(change).flatMap(delegate::change).subscribe(this::show, error -> {
            // A failure hides progress and shows the request-failed message.
            getView().getProgressBar().setVisible(false);
            getView().showMessage(getNavigation().requestFailedTitle());
        }));
    }

    /** Shows the fare; a confirmed payment that succeeded marks the job paid. */
    public void show(Fare fare) {
        // The fare is stored even with no view, so a later confirm can read its method.
        this.fare = fare;
        DriverPaymentView view = getView();
        if (view != null) {
            view.getProgressBar().setVisible(false);
            view.getTotalText().setValue(price(fare.total()));
            view.getTripCost().setValue(getNavigation().amountDialog(1).getTitle() + " " + price(fare.tripCost));
            view.getExtra().setValue(getNavigation().amountDialog(2).getTitle() + " " + price(fare.extra));
            view.getFlagDownFee().setValue(price(fare.flagDown));
            view.getService().setValue(price(fare.service));
            view.getDiscount().setValue(price(fare.discount));
            view.getTipsContainer().setVisible(fare.tips != 0);
            view.getTips().setValue(price(fare.tips));
            // The distance is divided by 1000 for kilometres, so 12500 becomes 12.5.
            view.getDistance().setValue(getNavigation().kilometres(fare.distance / 1000.0));
            // The duration is multiplied by 1000 before minutes() gets it, so 600 becomes 600000.
            view.getDuration().setValue(minutes(fare.duration * 1000));
            view.getFixedCostText().setVisible(fare.fixedCost);
            view.getPaymentMethodIcon().setValue(fare.method);
            view.getPaymentInfoText().setValue(getNavigation().paymentText(fare.method));
            // While paying, a fare with no status yet shows the wait state.
            view.getStatusWait().setVisible(paying && fare.status == null);
            // A status other than SUCCESS while paying shows the error.
            view.getStatusError().setVisible(paying && fare.status != null && fare.status != PaymentStatus.SUCCESS);
        }
        if (paying && fare.status == PaymentStatus.SUCCESS) {
            // paying is cleared first, so more pushes of the same fare don't send PAID again.
            paying = false;
            DriverPaymentState state = (DriverPaymentState) getState();
            // On success the payment status screen opens with the job id; an error is only logged.
            state.changeOrderStatus(job.id, job.getStatus(), new StatusChangeRequest(OrderStatus.PAID, null), state.session, processor.deviceId, processor.getLocation())
                    .subscribe(result -> DriverAppStateRouter.open(this, DriverPaymentStatusActivity.class, job.id), error -> logger.error(error));
        }
    }
}
