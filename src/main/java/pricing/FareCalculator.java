/*
 * Builds a FareEstimate from a tariff's base fare and its per-kilometre and per-minute rates,
 * adding the route terms only when a route is given.
 */
package pricing;

import model.CurrencyCode;
import model.Money;
import model.RouteInfo;
import protocol.FareEstimate;
import protocol.Tariff;

/**
 * Computes a tariff's fare: the base fare plus the distance and duration rates of the route.
 */
public final class FareCalculator {
    private FareCalculator() {
    }

    /** Without a route only the base fare is known. */
    public static FareEstimate estimate(Tariff tariff, CurrencyCode currency, RouteInfo route, Object discount) {
        long cents = tariff.baseFare;
        if (route != null) {
            // Distance is divided by 1000 and each term is rounded on its own: 150 per kilometre
            // over 2500 adds 375, and a null distance adds nothing.
            cents += Math.round(tariff.perKilometre * (route.distance != null ? route.distance : 0L) / 1000.0);
            // Duration works the same way over 60: 30 per minute over 90 adds 45.
            cents += Math.round(tariff.perMinute * (route.duration != null ? route.duration : 0L) / 60.0);
        }
        FareEstimate estimate = new FareEstimate();
        estimate.price = new Money(cents, currency);
        estimate.route = route;
        estimate.discount = discount;
        return estimate;
    }

    /** A fare not computed from a route is approximate. */
    public static boolean isApproximate(Tariff tariff, FareEstimate estimate) {
        return estimate.route == null;
    }
}
