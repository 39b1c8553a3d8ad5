/*
 * Static helpers over OrderStatus; the class cannot be instantiated.
 */
package rules;

import model.OrderStatus;

/**
 * Rules of the order statuses.
 */
public final class OrderStatuses {
    private OrderStatuses() {
    }

    /** An order that is finished or no longer going is over. */
    public static boolean isFinal(OrderStatus status) {
        // Relies on the declaration order of OrderStatus: FINISHED and every constant declared
        // after it count as final. A null status throws.
        return status.ordinal() >= OrderStatus.FINISHED.ordinal();
    }

    /** The status the driver moves the order to next: arrived, then transferring, then finished. */
    public static OrderStatus next(OrderStatus status) {
        if (status == OrderStatus.ARRIVED || status == OrderStatus.WAITING) {
            return OrderStatus.TRANSFERRING;
        }
        // Every status other than ARRIVED, WAITING or TRANSFERRING goes to ARRIVED. For example,
        // ON_THE_WAY gives ARRIVED and TRANSFERRING gives FINISHED.
        return status == OrderStatus.TRANSFERRING ? OrderStatus.FINISHED : OrderStatus.ARRIVED;
    }
}
