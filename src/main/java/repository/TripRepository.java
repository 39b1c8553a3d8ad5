package repository;

import java.util.Collection;
import java.util.List;

import io.reactivex.Completable;
import model.Trip;

/**
 * The driver's trips by order, and their completion.
 */
public interface TripRepository {
    Collection<Trip> tripsFor(String orderId);

    Collection<Trip> pastTripsFor(String orderId);

    Collection<Collection<Trip>> allTripGroups();

    /** Marks the trips with these ids as completed. */
    Completable complete(List<String> tripIds);
}
