/*
 * Turns each item from an order stream into a Completable that writes it to an OrderStore, chosen
 * by kind. Kind 0 stores and then notifies an OrderEntry as accepted or pending, kind 1 saves an
 * Order, and any other kind ignores the item and refreshes the store.
 */
package app.order.mapping;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import domain.Order;
import domain.OrderState;

import orders.OrderEntry;

import store.OrderStore;

public final class AcceptedStatusMapper implements Function {
    public final int kind;
    public final OrderStore source;

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 0:
                OrderStore store = this.source;
                OrderEntry entry = (OrderEntry)o;
                boolean accepted = entry.order.state == OrderState.ACCEPTED;
                Completable first = accepted ? store.storeAccepted(entry) : store.storePending(entry);
                Completable second = accepted ? store.notifyAccepted(entry) : store.notifyPending(entry);
                // andThen subscribes to the notify step only after the store step completes, so a
                // failed store step skips the notification.
                return first.andThen(second);
            case 1:
                break;
            default:
                return this.source.refresh();
        }
        return this.source.saveOrder((Order)o);
    }

    public AcceptedStatusMapper(OrderStore source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
