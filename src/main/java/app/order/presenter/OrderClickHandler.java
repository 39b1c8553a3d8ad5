/*
 * Turns each click on the taxi order screen into its action; the presenter builds one runnable per
 * kind.
 */
package app.order.presenter;

import rules.OrderStatuses;
import statuschange.StatusChangeRequest;

/**
 * The taxi order screen's clicks by kind: 1 message, 2 cancel, 3 details toggle, 4 next status,
 * 5 close and 6 call.
 */
public final class OrderClickHandler implements Runnable {
    public final TaxiOrderPresenter presenter;
    public final int kind;

    public OrderClickHandler(TaxiOrderPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view may be gone after detach, so message and call do nothing then, while the other
        // kinds still act on the presenter.
        OrderScreenView view = (OrderScreenView) presenter.getView();
        switch (kind) {
            case 1:
                if (view != null) {
                    view.messageClient();
                }
                return;
            case 2:
                presenter.cancellationDialogs.showWarning();
                return;
            case 3:
                // Flips the stored flag, then shows or hides the block and refreshes the toggle's
                // text, which stays in step with the flag.
                presenter.detailsShown = !presenter.detailsShown;
                presenter.orderRouter.detailsBlock.setVisible(presenter.detailsShown);
                presenter.orderRouter.toggleButton.value.refresh();
                return;
            case 4:
                // Requests the status that OrderStatuses.next() gives for the job's current
                // status.
                presenter.requestStatusChange(new StatusChangeRequest(OrderStatuses.next(presenter.job.getStatus()), null));
                return;
            case 5:
                presenter.close();
                return;
            // Every kind other than 1 to 5, including 6, calls the client.
            default:
                if (view != null) {
                    view.callClient();
                }
        }
    }
}
