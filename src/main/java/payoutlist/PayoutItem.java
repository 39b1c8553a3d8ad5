/*
 * Wraps one protocol PayoutMethod as a row of the payout list.
 */
package payoutlist;

import protocol.PayoutMethod;

/**
 * A payout method in the payout list.
 */
public class PayoutItem {
    public final PayoutMethod method;

    public PayoutItem(PayoutMethod method) {
        this.method = method;
    }
}
