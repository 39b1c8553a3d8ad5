/*
 * A screen host for the vehicle screens that also carries the shared state model and the licence
 * step's flag.
 */
package app.vehicle;

import app.components.ScreenHost;
import app.processor.ProcessorLease;

/**
 * Hosts the vehicle screens: it gives them the state model and the licence step's flag.
 */
public class VehicleHost extends ScreenHost {
    public final Object model;
    /**
     * The licence step's first flag: UserInfoController takes it as enableForceUpdateCheck, so each
     * save asks for the code of the contact. The name is the one the callers read.
     */
    public final boolean licenseCallback;

    public VehicleHost(ProcessorLease context, Object model, boolean licenseCallback) {
        // The processor lease goes to ScreenHost as its context.
        super(context);
        this.model = model;
        this.licenseCallback = licenseCallback;
    }

    public Object getModel() {
        return model;
    }
}
