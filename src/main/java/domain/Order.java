package domain;

/**
 * An order as the order store and the server keep it: its id, state and client.
 */
public class Order {
    public final String id;
    public OrderState state;
    /** The client the order is for; the store groups orders by it. */
    public String clientId;

    public Order(String id, OrderState state) {
        this.id = id;
        this.state = state;
    }
}
