package app.router;

import com.lanviren.core.log.Logger;

import app.processor.ProcessorLease;
import app.profile.BaseScreenPresenter;
import logging.LogFactory;
import ordermodel.Order;

/**
 * Routes the main screen between its states (none, on the way, payment) and keeps the child
 * presenter of the current state; the state is kept as its ordinal plus one.
 */
public class DriverAppStateRouter {
    public final Logger logger = LogFactory.getLogger(DriverAppStateRouter.class);
    public final ProcessorLease host;
    public int state;
    public Order activeOrder;
    public BaseScreenPresenter childController;

    public DriverAppStateRouter(ProcessorLease host) {
        this.host = host;
    }
}
