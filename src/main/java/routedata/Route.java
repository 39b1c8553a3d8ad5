/*
 * Plain mutable route data. The RouteInfo constructor copies duration, distance, encoding and
 * details but leaves points null.
 */
package routedata;

import java.util.List;

import model.LatLng;
import model.RouteInfo;

/**
 * A route: duration in seconds, distance in metres, its points and their encoding.
 */
public class Route {
    /**
     * One shared instance with every field null; a write to it is seen by every holder.
     */
    public static final Route EMPTY = new Route();

    public Long duration;
    public Long distance;
    public String encodedPoints;
    public List<LatLng> points;
    public Object details;

    public Route() {
    }

    public Route(RouteInfo info) {
        duration = info.duration;
        distance = info.distance;
        encodedPoints = info.encodedPoints;
        details = info.details;
    }
}
