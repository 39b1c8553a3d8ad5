/*
 * One class serving two Rx roles, chosen by the constructor. Built with roles, it is a trip
 * filter. Built with a lookup, it turns a list of trip ids into the repository's completion. Each
 * constructor leaves the other field null, so an instance serves only the role that matches how it
 * was built.
 */
package lookup;

import java.util.Collection;
import java.util.List;

import app.trips.TripLookup;
import domain.Role;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import model.Trip;

/**
 * The trip lookup's functions: with roles it passes the trips whose role is among them; with the
 * lookup it completes the listed trip ids through the lookup's repository.
 */
public final class LookupFunctions implements Predicate<Trip>, Function<List<String>, CompletableSource> {
    public final Collection<Role> roles;
    public final TripLookup lookup;

    public LookupFunctions(Collection<Role> roles) {
        this.roles = roles;
        this.lookup = null;
    }

    public LookupFunctions(TripLookup lookup) {
        this.roles = null;
        this.lookup = lookup;
    }

    @Override
    public boolean test(Trip trip) {
        // A trip passes exactly when its detail's role is contained in roles, so an empty
        // collection passes no trip.
        return roles.contains(trip.detail.role);
    }

    @Override
    public CompletableSource apply(List<String> tripIds) {
        // The whole id list goes to the repository in one call, and the stream that subscribes to
        // the returned source decides when it runs.
        return lookup.repository.complete(tripIds);
    }
}
