/*
 * Checks the on-the-way screen's presenter and the dialogs it raises. setUp signs in online and
 * pushes an accepted order, which makes the router start the on-the-way screen; the test builds
 * that screen from the same intent and takes the presenter from it. The presenter follows the
 * screen's lifecycle, outlives a closed screen and reattaches to a rebuilt one. It is released
 * from the lease and the router only once the job is finished.
 */
package base;

import static app.host.AppStart.app;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.driver.DriverStatus;
import app.ontheway.OnTheWayController;
import domain.Order;
import domain.OrderState;
import model.OrderStatus;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private Intent onTheWay;
    private ActivityController<DriverOnTheWayActivity> screen;
    private OnTheWayController controller;

    @Before
    public void setUp() {
        server().account = "ann@example.com";
        server().status = DriverStatus.ONLINE;
        launch();
        server().push(new Order("o1", OrderState.ACCEPTED));
        // The captured intent is kept so that a second screen can later be built for the same job.
        onTheWay = shadowOf(app()).getNextStartedActivity();
        screen = Robolectric.buildActivity(DriverOnTheWayActivity.class, onTheWay).setup();
        controller = (OnTheWayController) screen.get().getCallback();
    }

    @Test
    public void theScreenPresenterFollowsItsScreensAndTheRouterClosesIt() {
        assertSame(controller, app().children.router.childController);
        assertSame(screen.get(), controller.view);
        assertTrue(controller.active);
        assertEquals(1, controller.subscriptions.size());

        // Stopping drops the presenter's one subscription and deactivates it; starting again
        // reactivates it.
        screen.pause().stop();
        assertEquals(0, controller.subscriptions.size());
        assertFalse(controller.active);
        screen.start().resume();
        assertTrue(controller.active);

        // The driver leaves the trip's screen and comes back to it: the trip's presenter lives on.
        screen.get().finish();
        screen.pause().stop().destroy();
        // Destroying the screen only detaches it: the view is cleared but closing stays false, so
        // the presenter survives to serve the next screen.
        assertNull(controller.view);
        assertFalse(controller.closing);
        screen = Robolectric.buildActivity(DriverOnTheWayActivity.class, onTheWay).setup();
        assertSame(controller, screen.get().getCallback());
        assertSame(screen.get(), controller.view);

        // Three presses of the swipe button take the job to FINISHED on the server.
        for (int i = 0; i < 3; i++) {
            screen.get().findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        }
        assertEquals(OrderStatus.FINISHED, server().jobStatuses.get("o1"));
        assertTrue(controller.closing);
        assertTrue(screen.get().isFinishing());
        // Finishing closes the presenter, finishes its screen, and removes the presenter from the
        // lease's users and from the router.
        assertFalse(app().lease.users.contains(controller));
        assertNotSame(controller, app().children.router.childController);
    }

    @Test
    public void aDialogShowsItsButtonsAndThePressedOneReachesThePresenter() {
        // With the server holding WAITING for the job, the next status change raises the
        // update-failed dialog.
        server().jobStatuses.put("o1", OrderStatus.WAITING);
        screen.get().findViewById(R.id.driver_on_the_way_swipe_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(controller.dialogManager.shown.containsKey("orderStatusUpdateFailedDialog"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's result reaches the presenter through the main looper, so the
        // looper is idled before the dialog manager is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.dialogManager.shown.containsKey("orderStatusUpdateFailedDialog"));
    }
}
