/*
 * Carries only the fare fields the driver changed. The boxed types let null mean unchanged, so a
 * change that sets only rating leaves the cost, extra and method as they were.
 */
package domain;

import payment.DriverPaymentView.PaymentMethod;

/**
 * The driver's change of an order's fare that the app asks of the server: the trip cost and the
 * extra (cents), how it was paid, the passenger's rating; what is null stays.
 */
public class PaymentChange {
    public final String orderId;
    public Long tripCost;
    public Long extra;
    public PaymentMethod paidBy;
    public Integer rating;

    public PaymentChange(String orderId) {
        this.orderId = orderId;
    }
}
