/*
 * Decides whether a screen must be asked for the location permission. check reads the provider's
 * latest status without subscribing, and it calls the host only when the watcher is enabled and
 * the status is not true. The provider is taken from the presenter services once, at construction.
 * StatusConsumer calls check on every status change, so the request is repeated each time the
 * provider reports.
 */
package locating;

import java.util.EnumSet;

import app.userinfo.PresenterServices;
import io.reactivex.disposables.CompositeDisposable;
import permissions.Feature;
import permissions.FeatureMonitor;
import permissions.LocationFeatureHost;

/**
 * Watches the location provider for a screen and, while enabled, asks the screen to turn location
 * on while it is off.
 */
public class LocationWatcher extends FeatureMonitor {
    public final LocationFeatureHost host;
    public final PresenterServices services;
    public final boolean user;
    public final LocationProvider provider;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public boolean enabled = true;

    public LocationWatcher(LocationFeatureHost host, PresenterServices services, boolean user) {
        this.host = host;
        this.services = services;
        this.user = user;
        this.provider = services.locationProvider;
    }

    /**
     * While false, check does nothing, whatever the provider reports.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void check(boolean user) {
        // TRUE.equals counts anything other than true as off, so the initial false and any later
        // false both lead to a request.
        if (enabled && !Boolean.TRUE.equals(provider.status.getValue())) {
            // Uses the check argument user, which hides the field of the same name, so the flag
            // given at construction has no effect here.
            host.enableLocationFeatures(EnumSet.of(Feature.LOCATION_PERMISSION), user);
        }
    }
}
