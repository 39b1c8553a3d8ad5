/*
 * Uses the actor's order repository together with the same actor's in-memory back end. Remote
 * orders pushed to the server must appear as added orders and be sorted into active and pending by
 * state. Summaries come from the server, saves reach it, and the actor's updates emit once the
 * actor becomes ready.
 */
package app.order.mapping;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import domain.Order;
import domain.OrderState;
import domain.OrderSummary;
import orders.OrderEntry;
import repository.OrderRepository;
import server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class TaxiOrderRepositoryTest {
    private DriverPaymentState state;
    private BackEnd server;
    private OrderRepository orders;

    @Before
    public void setUp() {
        // Each test leases the processor with itself as user. server and orders are taken from the
        // same actor, so pushes reach this repository.
        state = ((DriverApplication) RuntimeEnvironment.getApplication()).lease.acquire(this).actor;
        server = state.backEnd;
        orders = state.orders;
    }

    private static Order order(String id, OrderState state) {
        Order order = new Order(id, state);
        // clientId "client" is the id that loadOrderSummaries is queried with below.
        order.clientId = "client";
        return order;
    }

    private static List<String> ids(Collection<OrderEntry> entries) {
        return entries.stream().map(e -> e.order.id).collect(Collectors.toList());
    }

    @Test
    public void remoteChangesAreStoredAndAnnouncedByState() {
        List<OrderEntry> added = new ArrayList<>();
        // Subscribing before the pushes ensures every added order is seen.
        orders.observeAddedOrders().subscribe(added::add);
        List<Collection<Collection<OrderEntry>>> groups = new ArrayList<>();
        orders.observeOrderGroups().subscribe(groups::add);

        server.push(new OrderEntry(order("a", OrderState.ACCEPTED)));
        server.push(new OrderEntry(order("p", OrderState.PENDING)));
        // A bare Order pushed without an OrderEntry still arrives as an added order.
        server.push(order("n", OrderState.PENDING));
        state.onReady();

        assertEquals(Arrays.asList("a", "p", "n"), ids(added));
        // ACCEPTED orders land in the active list and PENDING ones in the pending list, each in
        // push order.
        assertEquals(Arrays.asList("a"), ids(orders.getActiveOrders()));
        assertEquals(Arrays.asList("p", "n"), ids(orders.getPendingOrders()));
        // Four group emissions are expected for these three pushes and onReady.
        assertEquals(4, groups.size());
    }

    @Test
    public void summariesComeFromTheServerAndSavesGoToIt() {
        server.push(new OrderEntry(order("x", OrderState.ACCEPTED)));
        server.push(new OrderEntry(order("y", OrderState.PENDING)));

        // Summaries come back in the order the orders were pushed.
        List<OrderSummary> summaries = orders.loadOrderSummaries("client").blockingGet();
        assertEquals("x", summaries.get(0).orderId);
        assertEquals("y", summaries.get(1).orderId);

        orders.saveOrders(Arrays.asList(order("s", OrderState.PENDING))).blockingAwait();
        // The saved order is appended after the two pushed ones in the server's driverOrders keys.
        assertEquals(Arrays.asList("x", "y", "s"), new ArrayList<>(server.driverOrders.keySet()));
    }

    @Test
    public void sessionEventsReachTheDriverService() {
        List<Object> seen = new ArrayList<>();
        state.updates.subscribe(seen::add);
        state.onReady();
        // After onReady, subscribers of updates see a single TRUE.
        assertEquals(Arrays.asList(Boolean.TRUE), seen);
    }
}
