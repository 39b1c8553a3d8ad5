/*
 * Scales a price by a modifier's factor and keeps its currency; when either argument is null the
 * input price comes back unchanged.
 */
package pricing;

import com.lanviren.core.log.Logger;

import logging.LogFactory;
import model.Money;
import model.PriceModifier;
import protocol.Tariff;

/**
 * Applies price modifiers.
 */
public final class PriceModifiers {
    public static final Logger LOGGER = LogFactory.getLogger(PriceModifiers.class);

    private PriceModifiers() {
    }

    /** No price stays no price; no modifier keeps the price. */
    public static Money apply(Tariff tariff, Money price, PriceModifier modifier) {
        if (price == null || modifier == null) {
            return price;
        }
        // Rounds to the nearest whole amount: 1000 with factor 1.5 gives 1500.
        return new Money(Math.round(price.amount * modifier.factor), price.currency);
    }
}
