/*
 * Checks which screen launch ends on for the server's account and profile state, and how the
 * payment state's session follows that state. The second test grants location permission and
 * simulates a GPS fix. It then checks that the status update sent on pressing the on-the-way
 * button carries that position and the current session.
 */
package app.launch;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lanviren.taxi.driver.view.AuthActivity;
import com.lanviren.taxi.driver.view.UserInfoActivity;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.DriverPaymentState;
import app.driver.DriverStatus;
import domain.Order;
import domain.OrderState;
import movi.taxi.club.conductor.R;
import statuschange.OrderStatusUpdate;
import domain.ProfileRequest;

@RunWith(RobolectricTestRunner.class)
public class LaunchControllerTest {
    @Test
    public void theLauncherOpensTheSessionAndTheFirstScreenTheServerCallsFor() {
        // With no account the app stops at sign-in. The actor is already open but has no session.
        assertEquals(AuthActivity.class, launch().getClass());
        DriverPaymentState state = app().lease.processor.actor;
        assertTrue(state.isOpen());
        assertNull(state.session);

        server().account = "ann@example.com";
        // An account without a profile leads to the user-info screen.
        assertEquals(UserInfoActivity.class, launch().getClass());

        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        // With a profile as well, launch reaches the main screen. The session then comes from the
        // server and carries the profile name.
        assertEquals(DriverMainActivity.class, launch().getClass());
        assertEquals(server().session, state.session);
        assertEquals("Ann", state.getSession().name);
        assertTrue(state.readyState.blockingFirst());
        // The application is one of the lease's users, and launching again keeps the same actor
        // instance.
        assertTrue(app().lease.users.contains(app()));
        assertEquals(state, app().lease.processor.actor);
    }

    @Test
    public void theDriversPositionGoesWithTheStatusChangesOnceTheDriverLetsTheAppHaveIt() {
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        server().status = DriverStatus.ONLINE;
        Activity main = launch();
        // An ONLINE driver's main screen asks for fine location as its first requested permission.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted on the shadow, and the result callback is then invoked by hand
        // with the request code the activity used.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        // The simulated fix at 52.5, 13.4 is delivered, and idling the looper lets the app process
        // it before the order arrives.
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        server().push(new Order("o1", OrderState.ACCEPTED));
        // Pushing an accepted order makes the app start a trip screen, which follow opens.
        Activity trip = follow(main);
        trip.findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        // The first OrderStatusUpdate recorded by the server must carry the simulated latitude and
        // the actor's current session.
        OrderStatusUpdate sent = (OrderStatusUpdate) server().requests.stream().filter(r -> r instanceof OrderStatusUpdate).findFirst().get();
        assertEquals(52.5, sent.location.latitude, 0);
        assertEquals(app().lease.processor.actor.session, sent.session);
    }
}
