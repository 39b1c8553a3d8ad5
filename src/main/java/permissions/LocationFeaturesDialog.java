/*
 * Keeps what the dialog needs in fixed fields and records the driver's answer.
 */
package permissions;

import java.util.Set;
import java.util.function.Supplier;

import app.base.ActivityContract;
import app.userinfo.PresenterServices;

/**
 * The dialog that asks to turn on location features; it keeps the button the driver pressed.
 */
public class LocationFeaturesDialog {
    public final PresenterServices services;
    public final Set<Feature> features;
    public final Supplier prompt;
    public final Supplier host;
    public final boolean cancelable;
    /**
     * Null until handleResult runs; each result overwrites it, so only the last button pressed is
     * kept.
     */
    public ActivityContract.DialogButton pressed;

    /**
     * Every input is stored exactly as given; prompt and host are raw Suppliers.
     */
    public LocationFeaturesDialog(PresenterServices services, Set<Feature> features, Supplier prompt, Supplier host, boolean cancelable) {
        this.services = services;
        this.features = features;
        this.prompt = prompt;
        this.host = host;
        this.cancelable = cancelable;
    }

    public void handleResult(ActivityContract.DialogButton button, ActivityContract.DialogResult result) {
        pressed = button;
    }
}
