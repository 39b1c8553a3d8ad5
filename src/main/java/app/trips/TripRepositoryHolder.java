/*
 * Keeps one TripRepository reference, set at construction and exposed as a final field.
 */
package app.trips;

import repository.TripRepository;

/**
 * Holds the trip repository.
 */
public class TripRepositoryHolder  {

    public final TripRepository repository;

    public TripRepositoryHolder(TripRepository repository) {
        this.repository = repository;
    }
}
