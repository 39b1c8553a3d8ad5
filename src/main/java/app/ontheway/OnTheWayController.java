package app.ontheway;

import app.base.ActivityContract;
import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import inject.PresenterComponent;
import ordermodel.Order;

/**
 * The main screen's child presenter while the driver is on the way to an order.
 */
public class OnTheWayController extends BaseScreenPresenter<ActivityContract> {
    public final Order order;

    public OnTheWayController(ProcessorLease lease, Order order) {
        super(lease);
        this.order = order;
    }

    @Override
    public void bindModel(PresenterComponent model) {
    }
}
