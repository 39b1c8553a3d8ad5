/*
 * Mutable pricing data; FareCalculator builds its estimates from baseFare, perKilometre and
 * perMinute.
 */
package protocol;

/**
 * How a trip is priced: a fixed price, or a base fare plus rates per kilometre and per minute
 * (all in cents).
 */
public class Tariff {
    public FixedPrice fixedPrice;
    public long baseFare;
    public long perKilometre;
    public long perMinute;
}
