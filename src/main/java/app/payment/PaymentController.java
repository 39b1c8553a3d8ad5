package app.payment;

import app.base.ActivityContract;
import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import inject.PresenterComponent;
import ordermodel.Order;

/**
 * The main screen's child presenter while the driver takes an order's payment.
 */
public class PaymentController extends BaseScreenPresenter<ActivityContract> {
    public final Order order;
    public final boolean standalone;

    public PaymentController(ProcessorLease lease, Order order, boolean standalone) {
        super(lease);
        this.order = order;
        this.standalone = standalone;
    }

    @Override
    public void bindModel(PresenterComponent model) {
    }
}
