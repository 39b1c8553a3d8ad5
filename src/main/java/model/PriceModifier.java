/*
 * The factor is fixed at construction; for example, a factor of 1.5 turns a price of 1000 cents
 * into 1500.
 */
package model;

/**
 * A change applied to a price: the price is multiplied by the factor.
 */
public class PriceModifier {
    public final double factor;

    public PriceModifier(double factor) {
        this.factor = factor;
    }
}
