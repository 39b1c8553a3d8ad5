package app.vehicle;

import app.processor.ProcessorLease;
import io.reactivex.Observable;

/**
 * The car form's presenter over the driver's records.
 */
public class CarFormPresenter {
    public final CarFormComponent component;
    public final ProcessorLease lease;
    public final Observable records;
    public final boolean showHeader;
    public final boolean editable;

    public CarFormPresenter(CarFormComponent component, ProcessorLease lease, Observable records, Object header, boolean showHeader, boolean editable, Object footer) {
        this.component = component;
        this.lease = lease;
        this.records = records;
        this.showHeader = showHeader;
        this.editable = editable;
    }
}
