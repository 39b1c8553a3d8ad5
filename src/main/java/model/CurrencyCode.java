/*
 * Holds only USD; Money pairs its amount with one of these.
 */
package model;

/**
 * ISO 4217 currency codes of the prices.
 */
public enum CurrencyCode {
    USD
}
