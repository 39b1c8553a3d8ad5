/*
 * Maps an order status to a driver-facing label. Several active statuses share one label, a few
 * map to the arrived, started, finished, cancelled, unavailable or expired labels, and the rest
 * show the enum's toString.
 */
package app.order.text;

import model.OrderStatus;

import texts.DriverTexts;

public class OrderStatusText {
    // Statuses are matched by their ordinal position.
    public static String describe(OrderStatus status, DriverTexts source) {
        // Reordering or inserting OrderStatus constants shifts these ordinals. For example,
        // ordinal 3 falls through to toString, while ordinal 4 gets the active label.
        int ordinal = status.ordinal();
        switch (ordinal) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 11:
                return source.orderActiveLabel();
            case 17: return source.orderArrivedLabel();
            case 19: return source.orderStartedLabel();
            case 20: return source.orderFinishedLabel();
            case 23: return source.orderCancelledLabel();
            case 24:
            case 25:
            case 26:
                return source.orderUnavailableLabel();
            case 27:
                return source.orderExpiredLabel();
            default: return status.toString();
        }
    }
}
