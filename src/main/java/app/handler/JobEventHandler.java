/*
 * Watches a job's updates and warns the driver on the estimate screen once the job is over.
 */
package app.handler;

import app.profile.OfferEstimationScreen;
import io.reactivex.functions.Consumer;
import ordermodel.Order;

/**
 * Tells the driver when the job of the estimate screen is no longer available.
 */
public final class JobEventHandler implements Consumer<Order> {
    public final OfferEstimationScreen screen;

    public JobEventHandler(OfferEstimationScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(Order order) {
        // Only finished, paid or cancelled jobs trigger the dialog; every other status is ignored.
        if (order.isCompleted() || order.isCancelled()) {
            // The title and message are passed as suppliers, so the navigation texts are read only
            // when the dialog asks for them.
            screen.showDialog("jobDisposedDialog", () -> screen.getNavigation().jobDisposedTitle(), () -> screen.getNavigation().jobDisposedMessage());
        }
    }
}
