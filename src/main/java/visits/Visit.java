/*
 * Holds a point and two long times; the constructor stores them as given, with no check on their
 * order.
 */
package visits;

import model.LatLng;

/**
 * A visit the back end knows of at a location: when it began and when it ended.
 */
public class Visit {
    public final LatLng location;
    public final long arrival;
    public final long departure;

    public Visit(LatLng location, long arrival, long departure) {
        this.location = location;
        this.arrival = arrival;
        this.departure = departure;
    }
}
