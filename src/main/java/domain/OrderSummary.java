/*
 * An immutable pair of an order id and the text shown for that order.
 */
package domain;

/**
 * The server's short account of an order: its id and the text shown for it.
 */
public class OrderSummary {
    public final String orderId;
    public final String text;

    public OrderSummary(String orderId, String text) {
        this.orderId = orderId;
        this.text = text;
    }
}
