/*
 * A payout presenter for the vehicle screens; the lease and records go to the parent class, which
 * does the payout work.
 */
package app.vehicle;

import app.processor.ProcessorLease;
import app.profile.PayoutPresenter;
import io.reactivex.Observable;

/**
 * The work profile of the vehicle screens: the payout editor over the driver's records, editable
 * when the car form component's options say so.
 */
public class CarFormPresenter extends PayoutPresenter {
    public final CarFormComponent component;

    public CarFormPresenter(CarFormComponent component, ProcessorLease lease, Observable records, Object header, boolean showHeader, boolean editable, Object footer) {
        super(lease, records);
        this.component = component;
        // Set after the parent constructor has run, so from here on readOnly is the inverse of the
        // editable argument.
        readOnly = !editable;
    }
}
