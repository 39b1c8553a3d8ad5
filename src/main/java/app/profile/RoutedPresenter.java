package app.profile;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;

import app.base.ActivityContract;

/**
 * A location-aware presenter whose view must also implement RouterHolder. It keeps a CarFormScreen
 * reference in `screen`.
 */
public abstract class RoutedPresenter<TView extends RouterHolder & ActivityContract> extends LocationAwarePresenter<TView> {

    public CarFormScreen screen;

    public RoutedPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> l) {
        super(l);
    }

}
