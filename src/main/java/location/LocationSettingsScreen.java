/*
 * An abstract presenter base that only passes its processor lease up to ScreenPresenter;
 * subclasses supply all the behaviour.
 */
package location;

import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;

/**
 * The screen that sends the driver to the device's location settings.
 */
public abstract class LocationSettingsScreen extends ScreenPresenter<Object> {
    public LocationSettingsScreen(ProcessorLease lease) {
        super(lease);
    }
}
