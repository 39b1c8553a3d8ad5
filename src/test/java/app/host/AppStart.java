/*
 * The static helpers are shared by the other Robolectric tests. app and server expose the test
 * application and its in-memory back end, which tests configure before launching. launch opens the
 * launcher intent and then follow keeps opening each screen the app started, using open, which
 * builds an activity and logs its texts. texts collects what the driver sees.
 */
package app.host;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanviren.taxi.newdriver.view.DriverLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import domain.ProfileRequest;
import server.BackEnd;

/**
 * Starts the app as a driver does, under Robolectric: from the manifest's launcher intent, each
 * screen the app opens is built in turn. Run alone (see the README) it prints each screen and its
 * visible texts; -Daccount=NAME signs a driver in on the server, -Dprofile=NAME gives them a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static DriverApplication app() {
        // This cast requires the test application to be a DriverApplication.
        return (DriverApplication) RuntimeEnvironment.getApplication();
    }

    public static BackEnd server() {
        return app().backEnd;
    }

    /** Launches the app from its launcher intent and opens each screen it starts; the last one is returned. */
    public static Activity launch() {
        // The package manager's launcher intent for the app's own package is the same intent a
        // home screen would use.
        return follow(open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())));
    }

    /** Opens each screen the app started since (not the system's, such as a permission request); the last one is returned, else the given one. */
    public static Activity follow(Activity screen) {
        // Each poll removes one intent from Robolectric's started-activity queue. Screens opened
        // inside the loop can queue more, which later polls pick up until the queue is empty.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            screen = next.getComponent() != null ? open(next) : screen;
        }
        return screen;
    }

    /** Builds, starts and resumes the screen the intent starts. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The component must not be null here, which follow ensures before calling.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, so texts read afterwards
            // reflect the resumed screen.
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            // This printed line of class name and visible texts is the per-screen trace produced
            // when the class runs alone.
            System.out.println(type.getName() + " " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
            return screen;
        } catch (ClassNotFoundException e) {
            // A missing activity class fails the test as an assertion instead of surfacing a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The texts the driver sees in the view. */
    public static List<String> texts(View view, List<String> found) {
        // Only shown TextViews with non-empty text count, so hidden or blank labels are skipped.
        // Subclasses such as buttons are included.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        // The traversal is depth-first: a parent's text comes before its children's, and siblings
        // keep layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void start() {
        // Without the property the account is null, so no driver is signed in.
        server().account = System.getProperty("account");
        if (System.getProperty("profile") != null) {
            server().profile = new ProfileRequest();
            server().profile.name = System.getProperty("profile");
        }
        // The run passes only if the app moved on from the launcher screen.
        assertFalse(launch() instanceof DriverLauncherActivity);
    }
}
