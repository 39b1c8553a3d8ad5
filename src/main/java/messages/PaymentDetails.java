/*
 * The payment method is a free-form string fixed at construction, and nothing checks its value
 * here.
 */
package messages;

/**
 * How an order is to be paid.
 */
public class PaymentDetails {
    public final String method;

    public PaymentDetails(String method) {
        this.method = method;
    }
}
