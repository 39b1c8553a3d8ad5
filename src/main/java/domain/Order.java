package domain;

/**
 * An order as the order store and the server keep it: its id and state.
 */
public class Order {
    public final String id;
    public OrderState state;

    public Order(String id, OrderState state) {
        this.id = id;
        this.state = state;
    }
}
