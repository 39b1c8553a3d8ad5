package model;

/**
 * A stop of an order's route.
 */
public class Waypoint {
    public final Place place;

    public Waypoint(Place place) {
        this.place = place;
    }
}
