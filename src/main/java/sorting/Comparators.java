/*
 * Supplies comparators that sort money amounts and fare estimates from the cheapest up.
 */
package sorting;

import java.util.Comparator;

import model.Money;
import protocol.FareEstimate;

/**
 * Orders fares and prices from the cheapest.
 */
public final class Comparators {
    public static final Comparator<Money> BY_PRICE = Comparator.comparing(money -> money.amount);
    /**
     * Fares compare by their price alone, through BY_PRICE.
     */
    public static final Comparator<FareEstimate> BY_FARE = (a, b) -> BY_PRICE.compare(a.price, b.price);

    private Comparators() {
    }
}
