/*
 * Adds location-feature handling to the base presenter. It asks a FeatureController to turn
 * features on, shows a dialog asking for the location permission, and tells whether the top screen
 * is the location settings screen. A LocationWatcher follows provider status from resume to pause,
 * and system events about location providers or the network connection make it check again. The
 * dialog is kept in locationDialog, so a result that comes back through onDialogResult under the
 * dialog's name reaches it.
 */
package app.profile;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;

import features.EnableFeaturesAction;
import features.FailureHandler;
import features.FeatureController;
import locating.LocationWatcher;
import locating.StatusConsumer;
import location.LocationSettingsScreen;
import permissions.Feature;
import permissions.FeatureMonitor;
import permissions.LocationFeatureHost;
import permissions.LocationFeaturesDialog;
import app.base.ActivityContract;
import app.handlers.CompletionHandlers;
import system.SystemEvents;

public abstract class LocationAwarePresenter<TView extends ActivityContract> extends BaseScreenPresenter<TView> implements LocationFeatureHost {
    /**
     * Set by showLocationDialog; until then, dialog results are not forwarded.
     */
    public LocationFeaturesDialog locationDialog;
    /**
     * enableLocationFeatures builds the action, the failure handler and the request on this
     * controller, so it has to be set first.
     */
    public FeatureController locationFeature;
    public final LocationWatcher locationHelper;

    public LocationAwarePresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease) {
        super(lease);
        this.locationHelper = new LocationWatcher(this, this.services, false);
    }

    @Override
    public boolean enableLocationFeatures(Set<Feature> features, boolean userFeatures) {
        // Returns false without requesting when the presenter is not shown. True means only that
        // the request was started, not that the features were enabled.
        if (!this.isShown()) {
            return false;
        }
        io.reactivex.disposables.Disposable[] requests = new io.reactivex.disposables.Disposable[1];
        FeatureController controller = this.locationFeature;
        EnableFeaturesAction enableAction = new EnableFeaturesAction(controller, features, userFeatures);
        FailureHandler failureHandler = new FailureHandler(controller, 4);
        requests[0] = controller.requester.request(this, enableAction, failureHandler).onErrorComplete(CompletionHandlers.REPORT).subscribe();
        disposables.addAll(requests);
        return true;
    }

    @Override
    public void dismiss() {
        ScreenPresenter item = this.findLocationScreen();
        if (item != null) {
            item.close();
        }
    }

    /**
     * Returns the top screen only when it is not closing and its class is exactly
     * LocationSettingsScreen; a subclass of that screen does not match.
     */
    public final ScreenPresenter findLocationScreen() {
        ScreenPresenter item = getTopScreen();
        if (item != null && !item.closing) {
            ScreenPresenter top = getTopScreen();
            if ((top != null ? top.getClass() : null).equals(LocationSettingsScreen.class)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean hasLocationScreen() {
        return this.findLocationScreen() != null;
    }

    @Override
    public void onDialogResult(String dialogName, ActivityContract.DialogButton button, ActivityContract.DialogResult param) {
        super.onDialogResult(dialogName, button, param);
        // Only results for the name used in showLocationDialog are forwarded, and only once that
        // dialog has been created.
        if (dialogName.equals("turnOnLocationFeaturesDialog") && this.locationDialog != null) {
            this.locationDialog.handleResult(button, param);
        }
    }

    @Override
    public void onPause() {
        // Stops status tracking before the base pause clears the rest.
        this.locationHelper.subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationWatcher locationHelper = this.locationHelper;
        // Status updates feed a StatusConsumer built on the watcher for as long as the presenter
        // stays resumed.
        locationHelper.subscriptions.add(locationHelper.provider.statusUpdates().subscribe(new StatusConsumer(locationHelper)));
    }

    public void showLocationDialog() {
        // Asks only for LOCATION_PERMISSION. The two ValueSuppliers give, on demand, the view's
        // permission prompt (mode 0) and the host (mode 1).
        LocationFeaturesDialog dialog = new LocationFeaturesDialog(this.services, Collections.singleton(Feature.LOCATION_PERMISSION), new ValueSupplier(this, 0), new ValueSupplier(this, 1),
            true);
        this.locationDialog = dialog;
        this.dialogManager.show("turnOnLocationFeaturesDialog", dialog);
    }

    @Override
    public void onSettingChanged(SystemEvents.Kind kind) {
        FeatureMonitor monitor = this.locationHelper;
        Objects.requireNonNull(monitor);
        // Other setting kinds are ignored, and the false flag is passed on to check unchanged.
        if (kind == SystemEvents.Kind.LOCATION_PROVIDERS || kind == SystemEvents.Kind.NETWORK_CONNECTION_CHANGED) {
            monitor.check(false);
        }
    }

}
