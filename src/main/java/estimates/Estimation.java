/*
 * An immutable bundle of the candidate routes, the tariff and the chosen route. EMPTY has no
 * routes and a null tariff and null route.
 */
package estimates;

import java.util.Collections;
import java.util.List;

import protocol.Tariff;
import routedata.Route;

/**
 * The routes of a trip with the tariff used and the route the estimate chose.
 */
public class Estimation {
    public static final Estimation EMPTY = new Estimation(Collections.emptyList(), null, null);

    public final List routes;
    public final Tariff tariff;
    public final Route bestRoute;

    public Estimation(List routes, Tariff tariff, Route bestRoute) {
        this.routes = routes;
        this.tariff = tariff;
        this.bestRoute = bestRoute;
    }
}
