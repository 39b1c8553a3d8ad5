/*
 * The three outcomes the app can get when it asks to remove a card.
 */
package app.model;

/**
 * How the server answered the removal of a card.
 */
public enum CardDeletionResult {
    OK,
    CARD_HAS_ACTIVE_PAYMENTS,
    FAILED
}
