/*
 * Immutable. Nothing here stops the reason from being null, or from being set for a status other
 * than a cancellation.
 */
package model;

/**
 * A change of an order's status and, for a cancellation, its reason.
 */
public class StatusChange {
    public final OrderStatus status;
    public final CancellationReason reason;

    public StatusChange(OrderStatus status, CancellationReason reason) {
        this.status = status;
        this.reason = reason;
    }
}
