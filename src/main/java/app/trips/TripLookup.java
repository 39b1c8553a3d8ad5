/*
 * Answers questions about an order's trips, filtered by the caller's roles, and builds an Rx
 * Completable that acts on the ids of matching trips. The static helpers scan a collection in
 * iteration order. The instance methods fetch current or past trips from the repository and hand
 * them to those helpers. A null or empty role collection always means no match: null, false or an
 * immediately completing Completable.
 */
package app.trips;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

import io.reactivex.Completable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collection;
import java.util.Objects;

import domain.Role;

import logsupport.LogFunction;

import lookup.LookupFunctions;

import model.Trip;

import repository.TripRepository;

import common.Functions;

public class TripLookup {

    public final Logger logger = LogFactory.INSTANCE.getLogger(TripLookup.class, null);

    public final TripRepository repository;

    public TripLookup(TripRepository repository) {
        super();

        this.repository = repository;
    }

    /**
     * Returns the first trip whose detail role is among the roles, ignoring availability, or null
     * when none matches.
     */
    public static Trip findFirstMatchingTrip(Collection<Trip> trips, Collection<Role> roles) {
        if (roles != null && !roles.isEmpty()) {
            for (Trip trip : trips) {
                if (roles.contains(trip.detail.role)) {
                    return trip;
                }
            }
        }

        return null;
    }

    /**
     * Unlike findFirstMatchingTrip, a trip must also report isAvailable() to count.
     */
    public static boolean hasAvailableTrip(Collection<Trip> trips, Collection<Role> roles) {
        if (roles != null && !roles.isEmpty()) {
            for (Trip trip : trips) {
                if (trip.isAvailable() && (roles.contains(trip.detail.role))) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasTripFor(String orderId, Collection<Role> roles) {
        return hasAvailableTrip(repository.tripsFor(orderId), roles);
    }

    public boolean hasPastTripFor(String orderId, Collection<Role> roles) {
        return hasAvailableTrip(repository.pastTripsFor(orderId), roles);
    }

    /**
     * Keeps trips whose role matches via LookupFunctions that are not expired and that pass
     * Functions.TRIP_FILTER. It maps each trip to its detail id and collects the ids into one
     * list. It keeps that list only if it passes Functions.LIST_FILTER, then lets the
     * LookupFunctions built with this lookup turn it into the work to run.
     */
    public final Completable completeMatchingTrips(Collection<Trip> trips, Collection<Role> roles) {
        Completable completable;
        if (roles != null && !roles.isEmpty()) {
            // Only this branch reads trips, so a null collection fails here but passes when no
            // roles are given.
            Objects.requireNonNull(trips, "source is null");
            Completable matching = RxJavaPlugins.onAssembly(new ObservableFromIterable<>(trips))
                    .filter(new LookupFunctions(roles))
                    .filter(TripRxFunctions.NOT_EXPIRED)
                    .filter(Functions.TRIP_FILTER)
                    .map(TripRxFunctions.ROUTE_ID)
                    .toList()
                    .filter(Functions.LIST_FILTER)
                    .flatMapCompletable(new LookupFunctions(this));
            // Errors are logged through the class logger and then swallowed, so subscribers only
            // ever see completion.
            completable = matching
                    .doOnError(new LogFunction(logger, 11))
                    .onErrorComplete();
        } else {
            completable = Completable.complete();
        }
        return completable;
    }

    public Collection<Trip> getTripsFor(String orderId) {
        return repository.tripsFor(orderId);
    }

    public Collection<Trip> getPastTripsFor(String orderId) {
        return repository.pastTripsFor(orderId);
    }

    public Collection<Collection<Trip>> getAllTripGroups() {
        return repository.allTripGroups();
    }
}
