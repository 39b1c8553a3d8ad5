/*
 * Holds an order's fixed id and its changeable state, client, details and due time. details,
 * client and settings start as empty objects, so a new order has all three set.
 */
package domain;

import model.OrderDetails;

/**
 * An order as the order store and the server keep it: its id, state, client and details.
 */
public class Order {
    public final String id;
    /**
     * Not final, unlike id: the order's state can be replaced in place.
     */
    public OrderState state;
    /** The client the order is for; the store groups orders by it. */
    public String clientId;
    /** What the driver is shown of the order: its stops, cost, channel, message, trip and fees. */
    public OrderDetails details = new OrderDetails();
    public app.dispatch.Order.Client client = new app.dispatch.Order.Client();
    /** How the driver is shown the order (whether they see the client). */
    public app.dispatch.Order.Settings settings = new app.dispatch.Order.Settings();
    /** When a scheduled order is due, or 0 for an order to do now. */
    public long scheduledTime;

    public Order(String id, OrderState state) {
        this.id = id;
        this.state = state;
    }
}
