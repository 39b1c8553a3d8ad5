/*
 * Implements the remote order source on top of an actor: the two streams are the actor's back-end
 * pushes filtered by type, and each request goes out through actor.request carrying the message
 * the server acts on.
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
import presentation.Actor;

/**
 * The server's side of the orders through the driver's actor: the order updates and new orders
 * the server sends, and the requests that create, save and sum up orders.
 */
public class ServerOrderSource implements OrderRemoteSource {
    public final Actor<?> actor;

    public ServerOrderSource(Actor<?> actor) {
        this.actor = actor;
    }

    @Override
    public Observable<OrderEntry> observeOrderUpdates() {
        // Only pushes that are OrderEntry objects pass; this stream skips every other push.
        return actor.backEnd.pushes.ofType(OrderEntry.class);
    }

    @Override
    public Observable<Order> observeOrders() {
        return actor.backEnd.pushes.ofType(Order.class);
    }

    @Override
    public Maybe<OrderEntry> createOrder(Order order, List<Waypoint> waypoints) {
        // The order and its route travel together as one Creation message, and the single reply
        // becomes a Maybe.
        return actor.<OrderEntry>request(new Creation(order, waypoints)).toMaybe();
    }

    @Override
    public Completable saveOrder(Order order) {
        // The reply to the saved order is dropped; only success or failure is kept.
        return actor.request(order).ignoreElement();
    }

    /** The server sums up the order as it keeps it. */
    @Override
    public Single<OrderSummary> loadSummary(OrderEntry entry) {
        // The entry itself is the request, and the reply type is taken as OrderSummary from the
        // return type.
        return actor.request(entry);
    }

    /** Asks the server to create the order with its route. */
    public static class Creation {
        public final Order order;
        public final List<Waypoint> route;

        /**
         * Keeps the order and route exactly as given.
         */
        public Creation(Order order, List<Waypoint> route) {
            this.order = order;
            this.route = route;
        }
    }
}
