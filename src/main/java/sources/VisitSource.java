/*
 * Fetches, as one Single, the list of visits found at the given locations at one given time.
 */
package sources;

import java.util.List;

import io.reactivex.Single;

import model.LatLng;

import visits.Visit;

/**
 * Finds the visits at some locations at a time.
 */
public interface VisitSource {
    Single<List<Visit>> fetchVisits(List<LatLng> locations, long time);
}
