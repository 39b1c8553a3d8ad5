/*
 * Wraps an order's key, which can be read through the field or through getKey alike.
 */
package ordermodel;

import model.OrderKey;

/**
 * An order in a list, by its key.
 */
public class OrderItem {
    public final OrderKey key;

    public OrderItem(OrderKey key) {
        this.key = key;
    }

    public OrderKey getKey() {
        return key;
    }
}
