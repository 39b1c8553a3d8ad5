/*
 * Keys with equal id text are equal and hash alike, so they work as hash map keys; unlike OrderId,
 * keys have no ordering.
 */
package model;

/**
 * Identifies an order.
 */
public class OrderKey {
    public final String id;

    public OrderKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderKey && id.equals(((OrderKey) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
