/*
 * Drives the running app through the fake server to check how pushed orders reach the driver. A
 * pending order becomes a job in the payment state's map and opens the instant offer screen
 * carrying the job id. Withdrawing it emits the job on the removal stream and drops it from the
 * map. An accepted order opens the on-the-way screen, after which another pending order opens
 * nothing.
 */
package app.router;

import static app.host.AppStart.app;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverInstantOfferActivity;
import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.driver.DriverStatus;
import app.dispatch.DriverPaymentState;
import domain.Order;
import domain.OrderState;
import model.Money;
import model.OrderStatus;

@RunWith(RobolectricTestRunner.class)
public class DriverAppStateRouterTest {
    @Test
    public void aPushedOrderBecomesAJobOfferedWhileTheDriverIsFree() {
        // Account and status are set before launch so the app starts signed in and online, the
        // state in which offers are shown.
        server().account = "ann@example.com";
        server().status = DriverStatus.ONLINE;
        launch();
        DriverPaymentState state = app().lease.processor.actor;
        List<ordermodel.Order> removed = new ArrayList<>();
        // Subscribed before the push so that the withdrawal's emission is caught.
        state.jobRemovals.subscribe(removed::add);

        Order order = new Order("o1", OrderState.PENDING);
        order.details.cost = new Money(1250L, null);
        order.client.name = "Bob";
        server().push(order);

        app.dispatch.Order job = state.jobs.get("o1");
        assertEquals(OrderStatus.PENDING, job.status);
        // The job shares the pushed order's details object rather than holding a copy of it.
        assertSame(order.details, job.details);
        assertEquals("Bob", job.client.name);
        Intent offer = shadowOf(app()).getNextStartedActivity();
        assertEquals(DriverInstantOfferActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("o1", offer.getStringExtra(DriverAppStateRouter.EXTRA_JOB));

        server().withdraw("o1");
        assertEquals(List.of(job), removed);
        assertNull(state.jobs.get("o1"));

        // A driver on a trip is busy: no offer opens over it.
        server().push(new Order("o2", OrderState.ACCEPTED));
        assertEquals(DriverOnTheWayActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        server().push(new Order("o3", OrderState.PENDING));
        // getNextStartedActivity returns null when no activity was started since the last call,
        // which is how the missing offer shows.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
