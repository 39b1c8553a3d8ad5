/*
 * The four states a card can be in with the payment provider.
 */
package app.model;

/**
 * Where a payment card stands with the payment provider.
 */
public enum CardStatus {
    PENDING, ACCEPTED, DECLINED, EXPIRED
}
