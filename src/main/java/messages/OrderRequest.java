/*
 * The order id and tariff are fixed at construction. Address, payment, note and extras are public
 * mutable fields that stay null until the caller sets them, so a request can be built in steps.
 */
package messages;

import java.util.List;

import model.GeoAddress;
import model.OrderId;
import protocol.Tariff;

/**
 * Asks the server to place an order: its tariff, pick-up address, payment, note and extras.
 */
public class OrderRequest {
    public final OrderId orderId;
    public final Tariff tariff;
    public GeoAddress address;
    public PaymentDetails payment;
    public String note;
    public List<String> extras;

    public OrderRequest(OrderId orderId, Tariff tariff) {
        this.orderId = orderId;
        this.tariff = tariff;
    }
}
