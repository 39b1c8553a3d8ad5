/*
 * Defers one emission: only when run is called does the stored Vehicle go to onNext of the
 * controller's requests, so observers of that stream see it then.
 */
package vehicles;

import features.FeatureController;
import io.reactivex.functions.Action;
import model.Vehicle;

/**
 * Starts the flow for the driver's vehicle.
 */
public final class VehicleAction implements Action {
    public final FeatureController controller;
    public final Vehicle vehicle;

    public VehicleAction(FeatureController controller, Vehicle vehicle) {
        this.controller = controller;
        this.vehicle = vehicle;
    }

    @Override
    public void run() {
        controller.requests.onNext(vehicle);
    }
}
