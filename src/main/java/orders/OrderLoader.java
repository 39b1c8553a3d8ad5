/*
 * Keeps the orders in a map by key.
 */
package orders;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Maybe;
import model.OrderKey;
import ordermodel.Order;

/**
 * Loads the stored orders by key.
 */
public class OrderLoader {
    public final Map<OrderKey, Order> orders = new HashMap<>();

    public Maybe<Order> load(OrderKey key) {
        // The map is read only when the Maybe is subscribed. A missing key gives null, so the
        // Maybe completes empty.
        return Maybe.fromCallable(() -> orders.get(key));
    }
}
