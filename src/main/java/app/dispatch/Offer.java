/*
 * A job offered to the driver that also serves as the ordermodel.Order the handlers see, carrying
 * the driver's time estimate.
 */
package app.dispatch;

import model.OrderStatus;

/**
 * A job offered to the driver, the subject of its offer and estimate screens; the driver's time
 * estimate is filled in before it is sent back. The driver's job (Order) is the offer itself.
 */
public abstract class Offer extends DispatchedJob implements ordermodel.Order {
    /**
     * Only meaningful once estimated is true; the two are set separately.
     */
    public long estimation;
    public boolean estimated;

    public Offer(String id, OrderStatus status) {
        super(id, status);
    }
}
