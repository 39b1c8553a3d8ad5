package app.payments;

import app.dispatch.DriverPaymentState;

/**
 * Reads the payment screens' data from the driver's state.
 */
public class PaymentStateDelegate {
    public final DriverPaymentState state;

    public PaymentStateDelegate(DriverPaymentState state) {
        this.state = state;
    }
}
