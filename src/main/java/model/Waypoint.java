/*
 * The place is fixed at construction; the address can be filled in later and stays null until
 * then.
 */
package model;

/**
 * A stop of an order's route.
 */
public class Waypoint {
    public final Place place;
    /** The stop's address, when known. */
    public GeoAddress address;

    public Waypoint(Place place) {
        this.place = place;
    }
}
