/*
 * An immutable pair of the placed order's id and its pick-up address, both set once in the
 * constructor.
 */
package messages;

import model.GeoAddress;
import model.OrderId;

/**
 * The server's answer to an order request: the order it placed and its pick-up address.
 */
public class OrderResponse {
    public final OrderId orderId;
    public final GeoAddress address;

    public OrderResponse(OrderId orderId, GeoAddress address) {
        this.orderId = orderId;
        this.address = address;
    }
}
