/*
 * Wraps the payment state so that screens read or change the order's fare through one call.
 */
package app.payments;

import app.dispatch.DriverPaymentState;
import domain.Fare;
import domain.PaymentChange;
import io.reactivex.Single;

/**
 * Reads and changes, on the server, the fare of the order that the payment screens show.
 */
public class PaymentStateDelegate {
    public final DriverPaymentState state;

    public PaymentStateDelegate(DriverPaymentState state) {
        this.state = state;
    }

    /** The order's fare as the server keeps it after the change (an empty change reads it). */
    public Single<Fare> change(PaymentChange change) {
        // Returns the state's Single unchanged; this class adds no caching or threading of its
        // own.
        return state.request(change);
    }
}
