/*
 * Supplies the card list's display strings: its header, subtitle, hint and action texts, and the
 * title and messages shown when deleting a card fails.
 */
package app.booking;

/**
 * The localized texts of the card list.
 */
public interface CardTexts {
    String headerText();

    String subtitleText();

    String hintText();

    String actionText();

    String cardDeletingErrorTitle();

    String cardHasActivePaymentsMessage();

    String cardDeletingErrorMessage();
}
