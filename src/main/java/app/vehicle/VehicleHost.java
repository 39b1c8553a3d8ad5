package app.vehicle;

import app.components.ScreenHost;
import app.processor.ProcessorLease;

/**
 * Hosts the vehicle screens: it gives them the state model and the licence step's callback.
 */
public class VehicleHost extends ScreenHost {
    public final Object model;
    public final Object licenseCallback;

    public VehicleHost(ProcessorLease context, Object model, Object licenseCallback) {
        super(context);
        this.model = model;
        this.licenseCallback = licenseCallback;
    }

    public Object getModel() {
        return model;
    }
}
