/*
 * Defines the local order store. Accepted and pending entries are stored and announced through
 * separate calls, and orders can be saved and announced again on refresh. Queries return orders
 * per client, history per client, active or pending orders and groups of orders. Changes also come
 * as streams of all, added, updated and removed entries and of whole order groups.
 */
package store;

import java.util.Collection;

import domain.Order;
import io.reactivex.Completable;
import io.reactivex.Observable;
import orders.OrderEntry;

/**
 * The local order store: it keeps the orders, announces their changes and answers queries.
 */
public interface OrderStore {
    /**
     * Storing and announcing are separate calls, for accepted and for pending entries alike.
     */
    Completable storeAccepted(OrderEntry entry);

    Completable storePending(OrderEntry entry);

    Completable notifyAccepted(OrderEntry entry);

    Completable notifyPending(OrderEntry entry);

    Completable saveOrder(Order order);

    /** Announces the orders again, e.g. after the session changed. */
    Completable refresh();

    Collection<OrderEntry> getOrdersFor(String clientId);

    Collection<OrderEntry> getHistoryFor(String clientId);

    Collection<Collection<OrderEntry>> getOrderGroups();

    Collection<Collection<OrderEntry>> getCompletedOrderGroups();

    Collection<OrderEntry> getActiveOrders();

    Collection<OrderEntry> getPendingOrders();

    Observable<OrderEntry> observeOrders();

    Observable<Collection<Collection<OrderEntry>>> observeOrderGroups();

    Observable<OrderEntry> observeAddedOrders();

    Observable<OrderEntry> observeUpdatedOrders();

    Observable<OrderEntry> observeRemovedOrders();
}
