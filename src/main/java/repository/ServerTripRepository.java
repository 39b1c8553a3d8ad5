/*
 * Implements TripRepository by turning each call into a Query sent to the actor. Reads wait for
 * the answer on the calling thread through ask, completion returns a Completable, and card changes
 * are taken from the back end's push stream.
 */
package repository;

import java.util.Collection;
import java.util.List;

import app.cards.Card;
import io.reactivex.Completable;
import io.reactivex.Observable;
import model.Trip;
import presentation.Actor;

/**
 * The driver's trips and cards as the server keeps them: each query and completion is a request
 * through the driver's actor; card changes come as the server sends them.
 */
public class ServerTripRepository implements TripRepository {
    public final Actor<?> actor;

    public ServerTripRepository(Actor<?> actor) {
        this.actor = actor;
    }

    @Override
    public Collection<Trip> tripsFor(String orderId) {
        return ask(Query.Kind.TRIPS, orderId);
    }

    @Override
    public Collection<Trip> pastTripsFor(String orderId) {
        return ask(Query.Kind.PAST_TRIPS, orderId);
    }

    @Override
    public Collection<Collection<Trip>> allTripGroups() {
        // Queries that need no order or trip ids carry a null subject.
        return ask(Query.Kind.TRIP_GROUPS, null);
    }

    @Override
    public Completable complete(List<String> tripIds) {
        // Only the request's success or failure is kept; its answer value is dropped.
        return actor.request(new Query(Query.Kind.COMPLETE, tripIds)).ignoreElement();
    }

    @Override
    public List<Card> primaryCards() {
        return ask(Query.Kind.PRIMARY_CARDS, null);
    }

    @Override
    public List<Card> secondaryCards() {
        return ask(Query.Kind.SECONDARY_CARDS, null);
    }

    @Override
    public Observable<Card> changes() {
        // Every push that is not a Card is skipped.
        return actor.backEnd.pushes.ofType(Card.class);
    }

    /**
     * Blocks the calling thread until the actor answers, then casts the answer to the type the
     * caller expects; a mismatched kind and type fails with a ClassCastException where the result
     * is used, and a failed request is thrown by blockingGet.
     */
    public <T> T ask(Query.Kind kind, Object subject) {
        return actor.<T>request(new Query(kind, subject)).blockingGet();
    }

    /** A request about the driver's trips or cards; the subject is an order id or trip ids. */
    public static class Query {
        public enum Kind { TRIPS, PAST_TRIPS, TRIP_GROUPS, COMPLETE, PRIMARY_CARDS, SECONDARY_CARDS }

        public final Kind kind;
        public final Object subject;

        public Query(Kind kind, Object subject) {
            this.kind = kind;
            this.subject = subject;
        }
    }
}
