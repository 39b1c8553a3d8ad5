/*
 * Sends each order update to the presenter step that its kind selects; the presenter builds one
 * consumer per kind.
 */
package app.order.presenter;

import io.reactivex.functions.Consumer;

/**
 * Takes the taxi order screen's updates by kind: 0 changed settings and 1 a changed job rebind
 * the order; 2 a removed job tells the driver; 3 a new status rereads the texts.
 */
public final class OrderUpdateConsumer implements Consumer<Object> {
    public final TaxiOrderPresenter presenter;
    public final int kind;

    public OrderUpdateConsumer(TaxiOrderPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 2:
                // A cancelled job shows "orderCanceledDialog" with action suppliers 0 and 1, and
                // any other removal shows "orderDisposedDialog" with suppliers 2 and 3.
                presenter.showDialog(presenter.job.isCancelled() ? "orderCanceledDialog" : "orderDisposedDialog",
                        new ActionSupplier(presenter, presenter.job.isCancelled() ? 0 : 2), new ActionSupplier(presenter, presenter.job.isCancelled() ? 1 : 3));
                return;
            case 3:
                // Rebinds the order router, which refreshes the field texts.
                presenter.orderRouter.bind(presenter.job, presenter);
                return;
            // Kinds 0, 1 and any other value rebind the whole order.
            default:
                presenter.bindOrder();
        }
    }
}
