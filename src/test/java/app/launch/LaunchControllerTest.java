package app.launch;

import static app.host.AppStart.app;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanviren.taxi.driver.view.AuthActivity;
import com.lanviren.taxi.driver.view.UserInfoActivity;
import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.DriverPaymentState;
import domain.ProfileRequest;

@RunWith(RobolectricTestRunner.class)
public class LaunchControllerTest {
    @Test
    public void theLauncherOpensTheSessionAndTheFirstScreenTheServerCallsFor() {
        assertEquals(AuthActivity.class, launch().getClass());
        DriverPaymentState state = app().lease.processor.actor;
        assertTrue(state.isOpen());
        assertNull(state.session);

        server().account = "ann@example.com";
        assertEquals(UserInfoActivity.class, launch().getClass());

        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        assertEquals(DriverMainActivity.class, launch().getClass());
        assertEquals(server().session, state.session);
        assertEquals("Ann", state.getSession().name);
        assertTrue(state.readyState.blockingFirst());
        assertTrue(app().lease.users.contains(app()));
        assertEquals(state, app().lease.processor.actor);
    }
}
