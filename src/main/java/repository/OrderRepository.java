/*
 * Gives order data two ways: as collections returned at once, and as RxJava streams of added,
 * updated, removed or changed orders. Writes go through saveOrders and createOrder, and the
 * interface also carries everything store.OrderService declares.
 */
package repository;

import java.util.Collection;
import java.util.List;

import domain.Order;
import domain.OrderSummary;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import model.Waypoint;
import orders.OrderEntry;

/**
 * The orders the app reads and changes.
 */
public interface OrderRepository extends store.OrderService {
    Single<List<OrderSummary>> loadOrderSummaries(String clientId);

    Completable saveOrders(Collection<Order> orders);

    /**
     * Each inner collection is one group of entries.
     */
    Collection<Collection<OrderEntry>> getOrderGroups();

    Observable<OrderEntry> observeOrders();

    Observable<Collection<Collection<OrderEntry>>> observeOrderGroups();

    Observable<OrderEntry> observeRemovedOrders();

    Observable<OrderEntry> observeUpdatedOrders();

    Collection<OrderEntry> getActiveOrders();

    Collection<OrderEntry> getPendingOrders();

    Observable<OrderEntry> observeAddedOrders();

    Collection<Collection<OrderEntry>> getCompletedOrderGroups();

    Collection<OrderEntry> getOrdersFor(String clientId);

    Collection<OrderEntry> getHistoryFor(String clientId);

    /**
     * A Maybe, so the call can complete with no entry as well as with one entry or an error.
     */
    Maybe<OrderEntry> createOrder(Order order, List<Waypoint> waypoints);

    Observable<OrderEntry> observeOrderChanges();
}
