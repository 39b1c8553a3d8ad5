/*
 * Mutable result of an estimate: price, the route used (null without one), discount and an
 * approximate flag.
 */
package protocol;

import model.Money;
import model.RouteInfo;

/**
 * An estimated fare for a route; approximate when it could not be computed from a route.
 */
public class FareEstimate {
    public boolean approximate;
    public Money price;
    public RouteInfo route;
    public Object discount;
}
