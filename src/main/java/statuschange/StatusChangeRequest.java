/*
 * Describes one status change the driver asks for: the status and reason are fixed when it is
 * built, while fee consent and the time estimate are set afterwards.
 */
package statuschange;

import model.CancellationReason;
import model.OrderStatus;

/**
 * The status the driver moves an order to, the reason of a cancellation, and whether the driver
 * agreed to the cancellation fee; an acceptance carries the driver's time estimate.
 */
public class StatusChangeRequest {
    public final OrderStatus status;
    public final CancellationReason reason;
    /**
     * Set after construction and false until the driver agrees to the fee.
     */
    public boolean feeConfirmed;
    /** With an acceptance: the time (ms) the driver needs to reach the pick-up, 0 when not given. */
    public long estimation;

    public StatusChangeRequest(OrderStatus status, CancellationReason reason) {
        this.status = status;
        this.reason = reason;
    }
}
