/*
 * Keeps the on-the-way screen in step with the component's job. The constructor merges the job's
 * own changes with progress pushes from the back end. It starts the stream with the job itself so
 * the screen is filled at once, and every event redraws all fields through show(). The
 * subscription is held in the component's disposables, so it lasts until those are disposed.
 */
package statedelegate;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import app.dispatch.DriverPaymentState;
import app.order.presenter.TaxiOrderPresenter;
import app.order.text.OrderStatusText;
import io.reactivex.Observable;
import messages.ProgressUpdate;
import model.OrderStatus;
import screen.DriverOnTheWayView;

/**
 * The state delegate of the on-the-way screen: it follows the screen's job (its component's) and
 * the trip updates the server pushes, and shows the job's status, the time to the pick-up until
 * the driver arrives, and the taximeter while the passenger is aboard.
 */
public class DriverOnTheWayStateDelegate implements DriverOnTheWayView.StateDelegate {
    public final DriverOnTheWayView view;
    public final DriverOnTheWayActivity activity;
    public final TaxiOrderPresenter component;

    public DriverOnTheWayStateDelegate(DriverOnTheWayView view, DriverOnTheWayActivity activity, Object component) {
        this.view = view;
        this.activity = activity;
        // The component arrives as Object and is cast here, so anything else fails at construction
        // with a ClassCastException.
        this.component = (TaxiOrderPresenter) component;
        DriverPaymentState state = this.component.getState();
        this.component.disposables.add(Observable.merge(state.observeJob(this.component.job), state.backEnd.pushes.ofType(ProgressUpdate.class))
                .startWith(this.component.job).subscribe(change -> show()));
    }

    public void show() {
        OrderStatus status = component.job.getStatus();
        view.getStatusText().setValue(OrderStatusText.describe(status, component.getNavigation()));
        // Relies on the enum's declaration order: only statuses declared before ARRIVED, on a job
        // that has an estimate, show the pick-up time.
        boolean beforePickup = status.ordinal() < OrderStatus.ARRIVED.ordinal() && component.job.estimated;
        view.getPickupTime().setVisible(beforePickup);
        view.getPickupTime().setValue(beforePickup ? component.minutes(component.job.estimation) : null);
        boolean riding = status == OrderStatus.TRANSFERRING;
        view.getTaximeterContainer().setVisible(riding);
        long seconds = component.getState().getTotalDuration();
        // Shows minutes and zero-padded seconds, e.g. 125 seconds appears as 2:05; cleared when
        // the passenger is not aboard.
        view.getTimeView().setValue(riding ? String.format("%d:%02d", seconds / 60, seconds % 60) : null);
        // The distance is divided by 1000 before formatting, e.g. 2500 is passed on as 2.5.
        view.getDistance().setValue(component.getNavigation().kilometres(component.job.details.distance / 1000.0));
        view.getMoneyView().setValue(component.price(component.job.details.cost == null ? null : component.job.details.cost.amount));
    }
}
