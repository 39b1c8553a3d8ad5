/*
 * The Config qualifier runs these tests in the "de" locale, which shows up in the geocode request.
 * Reverse geocoding picks the nearest address the server knows, or nothing if all are far away.
 * Visit fetching returns the server's visits near the given points that span the given time.
 */
package app.presentation;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.GeocodeRequest;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import model.GeoAddress;
import model.LatLng;
import visits.Visit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class ReactiveActionHandlerTest {
    private final DriverApplication app = (DriverApplication) RuntimeEnvironment.getApplication();
    private DriverPaymentState actor;

    @Before
    public void setUp() {
        // The handler and the record source are built on the leased actor, so their requests reach
        // app.backEnd.
        actor = app.lease.acquire(this).actor;
    }

    @Test
    public void aPointGetsTheNearestAddressTheServerKnowsAndNothingFarFromAny() {
        GeoAddress corner = new GeoAddress(new LatLng(52.5203, 13.4050));
        GeoAddress station = new GeoAddress(new LatLng(52.5200, 13.4050));
        app.backEnd.places.addAll(Arrays.asList(corner, station));
        ReactiveActionHandler handler = new ReactiveActionHandler(actor);

        // The query at 52.5199 is 0.0001 from the station and 0.0004 from the corner, so the
        // station is chosen.
        handler.reverseGeocode(new LatLng(52.5199, 13.4050)).test().assertValue(station);
        // The last recorded request carries the test locale's language code.
        assertEquals("de", ((GeocodeRequest) app.backEnd.requests.get(app.backEnd.requests.size() - 1)).localeCode);

        // At 52.53 the nearest known place is about 0.0097 of latitude away, so the result
        // completes empty.
        handler.reverseGeocode(new LatLng(52.53, 13.4050)).test().assertNoValues().assertComplete();
    }

    @Test
    public void visitsAreTheServersAtTheLocationsAndTime() {
        Visit lunch = new Visit(new LatLng(52.52, 13.405), 1_000, 2_000);
        app.backEnd.visits.addAll(Arrays.asList(lunch, new Visit(new LatLng(52.52, 13.405), 3_000, 4_000),
                new Visit(new LatLng(48.14, 11.58), 1_000, 2_000)));

        // Only lunch is both near 52.5201 and spans 1,500. The second visit is at the same place
        // but later, and the third is at a different location.
        new TimedRecordSource(actor).fetchVisits(Collections.singletonList(new LatLng(52.5201, 13.405)), 1_500)
                .test().assertValue(Collections.singletonList(lunch));
    }
}
