/*
 * Carries the order's id and the Money amount the driver bids for it.
 */
package domain;

import model.Money;

/**
 * The price the driver asks for an order offered to them.
 */
public class Bid {
    public final String orderId;
    public final Money amount;

    public Bid(String orderId, Money amount) {
        this.orderId = orderId;
        this.amount = amount;
    }
}
