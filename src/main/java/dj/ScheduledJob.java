/*
 * Wraps a scheduled order as a row of the live list and gives the list its sort keys: priority
 * from the postponed flag, due date from the scheduled time, and a fixed creation time. The
 * updates stream comes from the payment state's job events. accept asks that same state to move
 * the job to ASSIGNED, passing along the presenter's session, device id and location.
 */
package dj;

import java.util.function.BiConsumer;

import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.userinfo.ScreenPresenter;
import common.Signal;
import io.reactivex.Observable;
import io.reactivex.Single;
import list.ListItem;
import model.OrderId;
import model.OrderStatus;
import model.StatusUpdateResult;
import statuschange.StatusChangeRequest;

/**
 * A scheduled job in the driver's live list: it sorts by whether it was put off, then by its time,
 * signals each change of its job, and its row shows it.
 */
public class ScheduledJob extends ListItem<ScheduledJobsView.ItemView, Order> implements app.session.ListItem {
    public final Observable<Signal> updates;

    public ScheduledJob(Order job, BiConsumer<ScheduledJobsView.ItemView, Order> binder, DriverPaymentState state) {
        super(job, binder);
        // Events are matched by identity (==), so only events carrying this very Order instance
        // reach the row. Each match is mapped to the shared Signal value.
        updates = state.jobEvents.filter(changed -> changed == job).map(changed -> Signal.INSTANCE);
    }

    /**
     * Asks the server to assign the job to the driver, as TaxiOrderPresenter.requestStatusChange
     * asks for a change; on success the state announces the assigned job.
     */
    public static Single<StatusUpdateResult> accept(ScreenPresenter<?> presenter, Order job) {
        // The presenter's state must be a DriverPaymentState, or this cast throws
        // ClassCastException.
        DriverPaymentState state = (DriverPaymentState) presenter.getState();
        return state.changeOrderStatus(job.getId(), job.getStatus(), new StatusChangeRequest(OrderStatus.ASSIGNED, null),
                state.session, presenter.processor.deviceId, presenter.processor.getLocation());
    }

    @Override
    public long getPriority() {
        // Postponed jobs get 1 and others 0, so the presenter's comparator puts every postponed
        // job after every job that is not postponed.
        return value.postponed ? 1 : 0;
    }

    @Override
    public long getCreatedAt() {
        // Every row reports the same creation time, so this value never separates two rows.
        return 0;
    }

    @Override
    public Long getDueDate() {
        return value.scheduledTime;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public OrderId getId() {
        // A new OrderId is built from the order's id on each call.
        return new OrderId(value.id);
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public Observable<Signal> getUpdates() {
        return updates;
    }
}
