package base;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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
import statuschange.StatusChangeRequest;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private ActivityController<DriverOnTheWayActivity> screen;
    private OnTheWayController controller;

    @Before
    public void setUp() {
        server().account = "ann@example.com";
        server().status = DriverStatus.ONLINE;
        launch();
        server().push(new Order("o1", OrderState.ACCEPTED));
        Intent onTheWay = shadowOf(app()).getNextStartedActivity();
        screen = Robolectric.buildActivity(DriverOnTheWayActivity.class, onTheWay).setup();
        controller = (OnTheWayController) screen.get().getCallback();
    }

    @Test
    public void theScreenPresenterFollowsTheScreenAndClosesIt() {
        assertSame(controller, app().children.router.childController);
        assertSame(screen.get(), controller.view);
        assertTrue(controller.active);
        assertEquals(1, controller.subscriptions.size());

        screen.pause().stop();
        assertEquals(0, controller.subscriptions.size());
        assertFalse(controller.active);
        screen.start().resume();
        assertTrue(controller.active);

        app().lease.processor.actor.changeOrderStatus("o1", OrderStatus.ACCEPTED,
                new StatusChangeRequest(OrderStatus.FINISHED, null), null, null, null).subscribe();
        assertTrue(controller.closing);
        assertTrue(screen.get().isFinishing());
        assertFalse(app().lease.users.contains(controller));
        assertNotSame(controller, app().children.router.childController);
        screen.pause().stop().destroy();
        assertEquals(null, controller.view);
    }

    @Test
    public void aDialogShowsItsButtonsAndThePressedOneReachesThePresenter() {
        controller.showDialog("orderCanceledDialog", () -> "Order cancelled", () -> "The passenger cancelled.");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("The passenger cancelled.", shadowOf(dialog).getMessage().toString());
        assertTrue(controller.dialogManager.shown.containsKey("orderCanceledDialog"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.dialogManager.shown.containsKey("orderCanceledDialog"));
    }
}
