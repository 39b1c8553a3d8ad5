/*
 * Immutable reference to the modifiers list, stored as given, so later changes to that list show
 * here.
 */
package protocol;

import java.util.List;

import model.PriceModifier;

/**
 * The price modifiers in force for an estimate.
 */
public class PricingContext {
    public final List<PriceModifier> priceModifiers;

    public PricingContext(List<PriceModifier> priceModifiers) {
        this.priceModifiers = priceModifiers;
    }
}
