/*
 * Starts the driver app's launch: start() leases the shared processor, keeps its actor in state,
 * and sets up the router and location following once per process. It then opens the server session
 * and calls the listener however that ends. followLocation() and firstScreen() read the state
 * field, so start() must run before either of them.
 */
package app.launch;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import java.util.Set;

import com.lanviren.taxi.driver.view.AuthActivity;
import com.lanviren.taxi.driver.view.UserInfoActivity;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import app.processor.Processor;
import app.router.DriverAppStateRouter;
import model.GeoAddress;
import model.LatLng;
import model.Position;
import permission.ImagePicker;
import permissions.Feature;

/**
 * Runs the app's launch in a context with its options and tells the listener when it is done.
 */
public class LaunchController {
    public final Context context;
    public final LaunchSetup.Options options;
    public final LaunchSetup.Listener listener;
    /** The driver's state, once the launch has started. */
    public DriverPaymentState state;

    public LaunchController(Context context, LaunchSetup.Options options, LaunchSetup.Listener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    /**
     * Starts the launch: holds the app's processor, starts the router (once per app), has the
     * driver's position followed once location is allowed, and opens the driver's session with the
     * server; the listener is told once it is open, or once it turned out that no driver is signed in.
     */
    public void start() {
        DriverApplication app = (DriverApplication) context.getApplicationContext();
        // The processor comes from the application's lease, so every launch in the same process
        // shares it and its actor.
        Processor<DriverPaymentState, DriverPaymentChildren> processor = app.lease.acquire(app);
        state = processor.actor;
        // The device id is set before any request goes out, because actions such as status changes
        // send processor.deviceId.
        processor.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The router lives on the application's children, so this block runs only on the first
        // launch in the process, and later launches reuse it.
        if (app.children.router == null) {
            app.children.router = new DriverAppStateRouter(app.lease, app);
            // Listens for a requested Set that names the location permission, asks for it through
            // the image picker's LOCATION source, and follows the location only when it is
            // granted.
            state.disposables.add(state.provider.dataSource.get().requests
                    .filter(request -> request instanceof Set && ((Set<?>) request).contains(Feature.LOCATION_PERMISSION))
                    .subscribe(request -> processor.services.imagePicker().requestPermission(ImagePicker.PickerSource.LOCATION, granted -> {
                        if (granted) {
                            followLocation(processor);
                        }
                    })));
            // If fine location is already granted, following starts at once, without waiting for a
            // request.
            if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                followLocation(processor);
            }
        }
        // A success and an error both call onLaunched(), so the listener is always told;
        // firstScreen() then decides from state.session.
        state.openSession().subscribe(opened -> listener.onLaunched(), error -> listener.onLaunched());
    }

    /** The device's fixes reach the state from now on, and the screens learn that location is on. */
    public void followLocation(Processor<DriverPaymentState, DriverPaymentChildren> processor) {
        // The status flag guards the registration: once it is true, later calls do nothing, so the
        // two start paths above never register updates twice.
        if (!processor.services.locationProvider.status.getValue()) {
            processor.services.locationProvider.status.onNext(Boolean.TRUE);
            // Asks for GPS updates every 1000 ms with no minimum distance, delivered on the main
            // looper; each fix reaches the state as an address and as a position, both built from
            // the same coordinates.
            context.getApplicationContext().getSystemService(LocationManager.class).requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f,
                    fix -> state.onUserUpdated(new GeoAddress(new LatLng(fix.getLatitude(), fix.getLongitude())),
                            new Position(fix.getLatitude(), fix.getLongitude())), Looper.getMainLooper());
        }
    }

    /** The first screen: sign-in without a session, the registration form without a profile, else the main screen. */
    public Class<?> firstScreen() {
        // Checks the session field before calling getSession(), so a missing session leads to
        // sign-in instead of a read of hasProfile.
        if (state.session == null) {
            return AuthActivity.class;
        }
        return state.getSession().hasProfile ? DriverMainActivity.class : UserInfoActivity.class;
    }
}
