/*
 * The amount is in cents as a long, so 250 means 2.50, and it comes with a display name.
 */
package model;

/**
 * A fee of an order, such as a toll or a waiting fee.
 */
public class Fee {
    public final String name;
    public final long cents;

    public Fee(String name, long cents) {
        this.name = name;
        this.cents = cents;
    }
}
