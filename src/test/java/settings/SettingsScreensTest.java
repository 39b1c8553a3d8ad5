/*
 * Checks, under Robolectric, what the driver app's settings screens show and what they write back
 * to the state held by server(). Each test starts signed in through signIn(). It opens a screen
 * with show(), clicks views, and reads the changed fields of server(). The row and child positions
 * clicked rely on the list orders that the texts() asserts check first.
 */
package settings;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.open;
import static app.host.AppStart.server;
import static app.host.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.DriverLauncherActivity;
import com.lanviren.taxi.newdriver.view.DriverSelectChannelsActivity;
import com.lanviren.taxi.newdriver.view.DriverSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import dialogs.Dialog;
import domain.ProfileRequest;
import gj.SelectChannelsPresenter.Channel;
import movi.taxi.club.conductor.R;
import operations.Operation;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The account and an empty profile are set before launch(), so the launched app already finds
     * them.
     */
    @Before
    public void signIn() {
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        launch();
    }

    /**
     * Idling the main looper after open() lets posted work such as list layout and binding run, so
     * the test can read child views.
     */
    private static Activity show(Class<? extends Activity> screen) {
        Activity shown = open(new Intent(app(), screen));
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void theSettingsRowsShowAndTheLeftToRightChoiceIsKeptAndRestartsTheApp() {
        Activity settings = show(DriverSettingsActivity.class);
        RecyclerView rows = settings.findViewById(R.id.items_list);
        assertEquals(List.of("Navigation", "Language", "Sound", "App settings", "Clock check"), texts(rows, new ArrayList<>()));

        // Row 1 is Language in the order just asserted. Dialog item 2 is the choice that the next
        // line expects to store LEFT_TO_RIGHT.
        rows.getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Dialog.Direction.LEFT_TO_RIGHT, server().settings.direction);
        // The choice restarts the app: DriverLauncherActivity is started and the settings screen
        // finishes.
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(DriverLauncherActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theAppSettingsOpenFromTheListShowTheServersSettingsAndSendTheDriversChoices() {
        server().settings.operations.add(new Operation("Send logs"));
        server().settings.profile = "release";
        server().settings.demo = true;
        Activity list = show(DriverSettingsActivity.class);
        ((RecyclerView) list.findViewById(R.id.items_list)).getChildAt(3).performClick();
        Activity screen = follow(list);
        List<String> shown = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.containsAll(List.of("Settings", "Send logs", "release", "Demo server")));

        // One click both writes showAppUpdate to the server and checks the switch, and the next
        // two asserts see both.
        screen.findViewById(R.id.settings_show_update).performClick();
        assertTrue(server().settings.showAppUpdate);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.settings_show_update)).isChecked());
        ((ViewGroup) screen.findViewById(R.id.settings_operations)).getChildAt(0).performClick();
        assertEquals("Send logs", server().settings.performed.get(0).name);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFlippedChannelIsSavedOnTheServerWithOk() {
        server().channels.add(new Channel("Airport", false));
        server().channels.add(new Channel("City", true));
        Activity screen = show(DriverSelectChannelsActivity.class);
        RecyclerView list = screen.findViewById(R.id.select_channel_list);
        assertEquals(List.of("Airport", "City"), texts(list, new ArrayList<>()));
        View airport = list.getChildAt(0).findViewById(R.id.select_channel_list_item_switch);
        assertFalse(((SwitchCompat) airport).isChecked());

        // Flipping changes only the screen's state. The server keeps false until OK is pressed,
        // and City, untouched, stays true.
        airport.performClick();
        assertTrue(((SwitchCompat) airport).isChecked());
        assertFalse(server().channels.get(0).enabled);
        screen.findViewById(R.id.select_channel_button_ok).performClick();
        assertTrue(server().channels.get(0).enabled);
        assertTrue(server().channels.get(1).enabled);
        assertTrue(screen.isFinishing());
    }
}
