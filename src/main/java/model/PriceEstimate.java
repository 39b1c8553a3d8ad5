/*
 * Like Money, but it uses the Currency wrapper instead of CurrencyCode; both fields are references
 * and may be null.
 */
package model;

/**
 * An estimated price: an amount in minor units (cents) and its currency.
 */
public class PriceEstimate {
    public final Long amount;
    public final Currency currency;

    public PriceEstimate(Long amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
