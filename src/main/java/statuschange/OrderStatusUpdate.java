/*
 * Carries one status-change request to the server together with the order's id, its status at that
 * moment, and the driver's session, device id and position; every field is set once in the
 * constructor.
 */
package statuschange;

import model.LatLng;
import model.OrderStatus;

/**
 * The message that asks the server to change an order's status, sent with the driver's session,
 * device and position.
 */
public class OrderStatusUpdate {
    public final String orderId;
    public final OrderStatus currentStatus;
    public final StatusChangeRequest change;
    public final String session;
    public final String deviceId;
    public final LatLng location;

    public OrderStatusUpdate(String orderId, OrderStatus currentStatus, StatusChangeRequest change, String session, String deviceId, LatLng location) {
        this.orderId = orderId;
        this.currentStatus = currentStatus;
        this.change = change;
        this.session = session;
        this.deviceId = deviceId;
        this.location = location;
    }
}
