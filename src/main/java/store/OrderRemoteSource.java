/*
 * Defines the server side of orders: two streams of pushed updates and new orders, plus requests
 * that create an order with its waypoints, save an order and load an entry's summary.
 */
package store;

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
 * The server's side of the orders: its updates and new orders, and the calls that create, save
 * and sum up orders.
 */
public interface OrderRemoteSource {
    Observable<OrderEntry> observeOrderUpdates();

    Observable<Order> observeOrders();

    /**
     * A Maybe, so a creation can end without an entry.
     */
    Maybe<OrderEntry> createOrder(Order order, List<Waypoint> waypoints);

    Completable saveOrder(Order order);

    Single<OrderSummary> loadSummary(OrderEntry entry);
}
