/*
 * Declares the trip and card access the screens use: reads return collections directly, while
 * completion and card changes are RxJava types.
 */
package repository;

import java.util.Collection;
import java.util.List;

import app.cards.Card;
import io.reactivex.Completable;
import io.reactivex.Observable;
import model.Trip;

/**
 * The driver's account data the app keeps: the trips by order and their completion, and the
 * payment cards, main ones first.
 */
public interface TripRepository {
    Collection<Trip> tripsFor(String orderId);

    Collection<Trip> pastTripsFor(String orderId);

    /**
     * Each inner collection is one group of trips.
     */
    Collection<Collection<Trip>> allTripGroups();

    /** Marks the trips with these ids as completed. */
    Completable complete(List<String> tripIds);

    List<Card> primaryCards();

    List<Card> secondaryCards();

    /** Each card that was added or changed. */
    Observable<Card> changes();
}
