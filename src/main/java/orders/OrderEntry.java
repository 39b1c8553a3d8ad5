/*
 * Wraps a domain Order as one entry of the store's list.
 */
package orders;

import domain.Order;

/**
 * An order as the local store lists it.
 */
public class OrderEntry {
    public final Order order;

    public OrderEntry(Order order) {
        this.order = order;
    }
}
