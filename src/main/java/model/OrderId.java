/*
 * A value type for order ids. Equality, hashing and ordering all use only the text, so they agree
 * with each other. compareTo is lexicographic, so "10" sorts before "9".
 */
package model;

/**
 * The id the server gives an order; ids sort by their text.
 */
public class OrderId implements Comparable<OrderId> {
    public final String value;

    public OrderId(String value) {
        this.value = value;
    }

    @Override
    public int compareTo(OrderId other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OrderId && ((OrderId) o).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
