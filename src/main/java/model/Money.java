/*
 * Both fields are references and may be null. The amount is in cents, so 1250 with USD is 12.50.
 */
package model;

/**
 * An amount in minor units (cents) of a currency.
 */
public class Money {
    public final Long amount;
    public final CurrencyCode currency;

    public Money(Long amount, CurrencyCode currency) {
        this.amount = amount;
        this.currency = currency;
    }
}
