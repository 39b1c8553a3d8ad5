/*
 * Holds an order's fare parts in cents and sums them. The constructor fills the cost, tips,
 * distance, duration and fee sum from the server's details and leaves the other parts for callers
 * to set.
 */
package domain;

import model.OrderDetails;
import paymentstatus.DriverPaymentStatusView.PaymentStatus;
import payment.DriverPaymentView.PaymentMethod;

/**
 * An order's fare as the server keeps it: its parts in cents, the trip's distance (m) and duration
 * (s), how it is paid and the outcome (null while a card payment waits), and the passenger's
 * rating in whole stars (0 for none).
 */
public class Fare {
    public final String orderId;
    public long tripCost;
    public long flagDown;
    public long service;
    public long extra;
    public long tips;
    public long discount;
    public boolean fixedCost;
    public long distance;
    public long duration;
    /**
     * Cash is the payment method until one is set.
     */
    public PaymentMethod method = PaymentMethod.CASH;
    public PaymentStatus status;
    public int rating;

    /** The fare of the order with the details the server has of it (none when it has none); its fees are the service. */
    public Fare(String orderId, OrderDetails details) {
        this.orderId = orderId;
        if (details != null) {
            // A missing cost or missing tips count as 0.
            tripCost = details.cost != null ? details.cost.amount : 0;
            tips = details.tips != null ? details.tips.amount : 0;
            distance = details.distance;
            duration = details.duration;
            // Fees are summed into service. Example: fees of 150 and 50 cents give a service of
            // 200.
            for (model.Fee fee : details.fees) {
                service += fee.cents;
            }
        }
    }

    public long total() {
        // Example: cost 1000, flag-down 300, service 200, extra 0 and tips 100, less a discount of
        // 50, give 1550.
        return tripCost + flagDown + service + extra + tips - discount;
    }
}
