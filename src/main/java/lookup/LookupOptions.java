/*
 * The limit is given in degrees of latitude and longitude, not in metres, and it is fixed at
 * construction.
 */
package lookup;

/**
 * How far from a position a known address may lie to count as its address.
 */
public class LookupOptions {
    public final double maxDistanceDegrees;

    public LookupOptions(double maxDistanceDegrees) {
        this.maxDistanceDegrees = maxDistanceDegrees;
    }
}
