package statuschange;

import model.CancellationReason;
import model.OrderStatus;

/**
 * The status the driver moves an order to, the reason of a cancellation, and whether the driver
 * agreed to the cancellation fee.
 */
public class StatusChangeRequest {
    public final OrderStatus status;
    public final CancellationReason reason;
    public boolean feeConfirmed;

    public StatusChangeRequest(OrderStatus status, CancellationReason reason) {
        this.status = status;
        this.reason = reason;
    }
}
