/*
 * Checks trip lookup from the payment state against trips the fake back end holds under the key
 * "order". Of the four trips, only the first is an available, unexpired driver trip. Completing
 * for the driver role therefore completes just that one, moves it to past trips and leaves three.
 * Inputs with no match, including null, complete without sending another COMPLETE query.
 */
package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import domain.Role;
import domain.TripExpiry;
import model.Trip;
import repository.ServerTripRepository;
import server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class TripLookupTest {
    /**
     * Each of the other trips fails one condition: 2 has the passenger role, 3 is expired and 4 is
     * not available.
     */
    private final List<Trip> trips = Arrays.asList(
            trip("1", Role.DRIVER, TripExpiry.VALID, true),
            trip("2", Role.PASSENGER, TripExpiry.VALID, true),
            trip("3", Role.DRIVER, TripExpiry.EXPIRED, true),
            trip("4", Role.DRIVER, TripExpiry.VALID, false));
    private BackEnd server;
    private TripLookup lookup;

    @Before
    public void setUp() {
        DriverPaymentState state = ((DriverApplication) RuntimeEnvironment.getApplication()).lease.acquire(this).actor;
        server = state.backEnd;
        // The server gets a copy so that its changes do not alter the shared list field.
        server.trips.put("order", new ArrayList<>(trips));
        lookup = state.trips;
    }

    private static Trip trip(String id, Role role, TripExpiry expiry, boolean available) {
        return new Trip(new Trip.Detail(id, role, expiry), available);
    }

    @Test
    public void onlyAvailableUnexpiredTripsOfTheRolesAreCompleted() {
        lookup.completeMatchingTrips(trips, Collections.singleton(Role.DRIVER)).test().assertComplete();
        assertEquals(Collections.singletonList(trips.get(0)), new ArrayList<>(lookup.getPastTripsFor("order")));
        assertEquals(3, lookup.getTripsFor("order").size());

        lookup.completeMatchingTrips(trips.subList(2, 4), Collections.singleton(Role.DRIVER)).test().assertComplete();
        lookup.completeMatchingTrips(null, Collections.emptySet()).test().assertComplete();
        // Only the first call had a match, so exactly one COMPLETE query reached the server.
        assertEquals(1, server.requests.stream().filter(r -> r instanceof ServerTripRepository.Query
                && ((ServerTripRepository.Query) r).kind == ServerTripRepository.Query.Kind.COMPLETE).count());
    }

    @Test
    public void aTripCountsOnlyWhenAvailableInARole() {
        assertTrue(lookup.hasTripFor("order", Collections.singleton(Role.PASSENGER)));
        assertFalse(lookup.hasPastTripFor("order", Collections.singleton(Role.DRIVER)));
        // Trip 3 is returned although it is expired, while 4 is skipped as unavailable: this
        // lookup checks role and availability, not expiry.
        assertEquals("3", TripLookup.findFirstMatchingTrip(trips.subList(2, 4), Collections.singleton(Role.DRIVER)).detail.id);
    }
}
