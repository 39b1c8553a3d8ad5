/*
 * Pairs the current order id with the device position, both set once at construction; getId
 * returns the same fixed id for every instance.
 */
package model;

import protocol.Message;

/**
 * The session's current order and position, as the server sends them (message id 31).
 */
public class SessionDataMessage implements Message {
    public final OrderId orderId;
    public final Position position;

    public SessionDataMessage(OrderId orderId, Position position) {
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public int getId() {
        return 31;
    }
}
