/*
 * Immutable; the amount is a long count of cents, so 1250 means 12.50.
 */
package app.balance;

/**
 * One entry of the driver's balance: what it is for and its amount in cents.
 */
public class BalanceEntry {
    public final String title;
    public final long cents;

    public BalanceEntry(String title, long cents) {
        this.title = title;
        this.cents = cents;
    }
}
