/*
 * A mutable holder. The three lists start empty and acceptSeconds starts at 30; every other field
 * starts null or zero until set. Distance and duration are primitive longs, so a zero means either
 * unset or truly zero.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of an order and where they come from: what the driver is shown of it.
 */
public class OrderDetails {
    /**
     * Untyped; holds whatever object the details were taken from.
     */
    public Object source;
    public List<Waypoint> stops = new ArrayList<>();
    /**
     * The cost, tips and cancellation fee are Money in cents, so a cost of 1250 USD reads as
     * 12.50.
     */
    public Money cost;
    public String costType;
    public String channel;
    public String message;
    /** The trip's distance in metres and its duration in seconds. */
    public long distance;
    public long duration;
    public Money tips;
    public List<TaxiOption> extras = new ArrayList<>();
    public List<Fee> fees = new ArrayList<>();
    public String paymentStatus;
    /** How long, in seconds, the driver has to take the order when it is offered. */
    public int acceptSeconds = 30;
    /** The time zone (an id such as "Europe/Berlin") the order's place keeps; null when the driver's. */
    public String timeZone;
    /** What the driver paid for cancelling the order, if anything. */
    public Money cancellationFee;
}
