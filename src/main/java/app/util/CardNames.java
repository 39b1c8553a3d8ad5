/*
 * Builds a card's display name from its brand title and last four digits.
 */
package app.util;

import app.cards.Card;

/**
 * The name under which a card is listed: its brand and its last four digits.
 */
public final class CardNames {
    private CardNames() {
    }

    public static String format(Card.Data data) {
        String suffix = "*" + data.lastFour;
        // With a null brand only the suffix is left, for example "*1234".
        return data.brand != null ? data.brand.title + " " + suffix : suffix;
    }
}
