/*
 * Recomputes routes whenever the points or the details change, once both have emitted at least
 * once.
 */
package routes;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import model.LatLng;
import routedata.Route;
import routing.RouteService;

/**
 * The route lists for the latest points and order details; the mapper takes the first route.
 */
public class RouteSource {
    public final Observable<List> source;
    /**
     * Takes the first route of a list; an empty list throws IndexOutOfBoundsException.
     */
    public final Function<List, Route> routeMapper = list -> (Route) list.get(0);

    public RouteSource(RouteService service, Observable<List<LatLng>> points, Observable<Object> details) {
        // switchMap drops the pending answer of an older pair as soon as a newer pair arrives.
        this.source = Observable.combineLatest(points, details, (p, d) -> new Object[]{p, d})
                .switchMap(pair -> service.routes((List<LatLng>) pair[0], pair[1]));
    }
}
