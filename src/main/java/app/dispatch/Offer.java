package app.dispatch;

import app.screen.ScreenArgs;
import ordermodel.Order;

/**
 * A job offered to the driver, the arguments of its estimate screens; the driver's time estimate
 * is filled in before it is sent back.
 */
public class Offer extends ScreenArgs implements Order {
    public Object details;
    public boolean completed;
    public boolean cancelled;
    public long estimation;
    public boolean estimated;

    @Override
    public Object details() {
        return details;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
