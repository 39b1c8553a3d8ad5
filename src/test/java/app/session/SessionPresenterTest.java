/*
 * Checks the session presenter taken from the application's lease. Messages pushed from the back
 * end are routed by type, either to their own streams or to trip progress. A metered fetch built
 * from a fixed-price draft picks up a locally known address that matches the position. The second
 * test puts that address into LocalLookup's static list, and tearDown empties the list so the
 * address does not carry into other tests.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import io.reactivex.schedulers.Schedulers;
import lookup.LookupOptions;
import messages.OrderResponse;
import messages.TripUpdate;
import model.GeoAddress;
import model.LatLng;
import model.OrderId;
import model.Position;
import model.ServerTextMessage;
import model.SessionDataMessage;
import orders.OrderOptions;
import protocol.FixedPrice;
import protocol.Tariff;

@RunWith(RobolectricTestRunner.class)
public class SessionPresenterTest {
    /**
     * The test instance is passed as the lease holder, and the presenter is the actor of the lease
     * it gets back.
     */
    private final SessionPresenter<DefaultComponent> session = ((DriverApplication) RuntimeEnvironment.getApplication()).lease.acquire(this).actor;

    @After
    public void tearDown() {
        LocalLookup.known.clear();
    }

    @Test
    public void theServersMessagesGoToTheirStreamsById() {
        List<String> texts = new ArrayList<>();
        List<OrderId> sessionData = new ArrayList<>();
        session.serverTexts.subscribe(texts::add);
        // Each emission is a pair; only its first element, the order id, is kept.
        session.userProfiles.subscribe(data -> sessionData.add(data.first));

        session.backEnd.push(new TripUpdate(128, 600, 2));
        session.backEnd.push(new ServerTextMessage("Welcome"));
        session.backEnd.push(new SessionDataMessage(new OrderId("o1"), new Position(1, 2)));

        // The trip update shows in neither list; its numbers surface instead as total duration 600
        // and current index 2.
        assertEquals(List.of("Welcome"), texts);
        assertEquals("o1", sessionData.get(0).value);
        assertEquals(600, session.getTotalDuration());
        assertEquals(2, session.getCurrentIndex());
    }

    @Test
    public void aMeteredOrderFromAFixedDraftTakesTheKnownAddressOfThePosition() {
        GeoAddress home = new GeoAddress(new LatLng(52.5, 13.4));
        LocalLookup.known.add(home);
        Tariff metered = new Tariff();
        OrderOptions draft = new OrderOptions();
        Tariff fixed = new Tariff();
        fixed.fixedPrice = new FixedPrice(1500L, false);
        draft.tariff = fixed;

        // The position lies 0.0001 from the known address in each coordinate. The trampoline
        // scheduler runs the work on this thread, so blockingGet returns without waiting on
        // another one.
        OrderResponse response = session.fetchWithLocalFallback(new OrderId("o2"), metered, draft, new Position(52.5001, 13.4001),
                new LookupOptions(0.01), Schedulers.trampoline()).blockingGet();

        assertSame(home, response.address);
        // The same address instance is both returned and stored on the back end's order o2.
        assertSame(home, session.backEnd.orders.get(new OrderId("o2")).address);
    }
}
