/*
 * Keeps a reference to the order store it works on and has no other behaviour.
 */
package cleanup;

/**
 * Removes orders that are no longer needed.
 */
public class OrderCleaner {
    public final OrderStore store;

    public OrderCleaner(OrderStore store) {
        this.store = store;
    }
}
