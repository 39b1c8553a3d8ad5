package app.dispatch;

import app.screen.ScreenArgs;
import ordermodel.Order;

/**
 * A job offered to the driver; the driver's time estimate is filled in before it is sent back.
 */
public class Offer extends Order implements ScreenArgs {
    public long estimation;
    public boolean estimated;
}
