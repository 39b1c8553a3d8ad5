/*
 * Immutable amount held as whole cents in a long.
 */
package protocol;

/**
 * An amount of money in cents.
 */
public class Amount {
    public final long cents;

    public Amount(long cents) {
        this.cents = cents;
    }
}
