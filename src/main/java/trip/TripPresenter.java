/*
 * Holds a trip's order and a Services bundle carrying the RouteService, both fixed at construction
 * and read through public final fields.
 */
package trip;

import routing.RouteService;

/**
 * The presenter of a trip: its order and the services it routes with.
 */
public class TripPresenter {
    public final Services services;
    /**
     * Typed as Object, so users must cast it.
     */
    public final Object order;

    public TripPresenter(Services services, Object order) {
        this.services = services;
        this.order = order;
    }

    /** The services of the trip screen. */
    public static class Services {
        public final RouteService routeService;

        public Services(RouteService routeService) {
            this.routeService = routeService;
        }
    }
}
