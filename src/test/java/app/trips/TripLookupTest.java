package app.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import domain.Role;
import domain.TripExpiry;
import io.reactivex.Completable;
import model.Trip;
import repository.TripRepository;

public class TripLookupTest {
    private final List<List<String>> completed = new ArrayList<>();
    private final List<Trip> trips = Arrays.asList(
            trip("1", Role.DRIVER, TripExpiry.VALID, true),
            trip("2", Role.PASSENGER, TripExpiry.VALID, true),
            trip("3", Role.DRIVER, TripExpiry.EXPIRED, true),
            trip("4", Role.DRIVER, TripExpiry.VALID, false));
    @SuppressWarnings("unchecked")
    private final TripLookup lookup = new TripLookup((TripRepository) Proxy.newProxyInstance(
            TripRepository.class.getClassLoader(), new Class[]{TripRepository.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "tripsFor": return trips;
                    case "complete": return Completable.fromAction(() -> completed.add((List<String>) args[0]));
                    default: return Collections.emptyList();
                }
            }));

    private static Trip trip(String id, Role role, TripExpiry expiry, boolean available) {
        return new Trip(new Trip.Detail(id, role, expiry), available);
    }

    @Test
    public void onlyAvailableUnexpiredTripsOfTheRolesAreCompleted() {
        lookup.completeMatchingTrips(trips, Collections.singleton(Role.DRIVER)).test().assertComplete();
        assertEquals(Collections.singletonList(Collections.singletonList("1")), completed);

        lookup.completeMatchingTrips(trips.subList(2, 4), Collections.singleton(Role.DRIVER)).test().assertComplete();
        lookup.completeMatchingTrips(null, Collections.emptySet()).test().assertComplete();
        assertEquals(1, completed.size());
    }

    @Test
    public void aTripCountsOnlyWhenAvailableInARole() {
        assertTrue(lookup.hasTripFor("order", Collections.singleton(Role.PASSENGER)));
        assertFalse(lookup.hasPastTripFor("order", Collections.singleton(Role.DRIVER)));
        assertEquals("3", TripLookup.findFirstMatchingTrip(trips.subList(2, 4), Collections.singleton(Role.DRIVER)).detail.id);
    }
}
