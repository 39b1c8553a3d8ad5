/*
 * Passes each card from a card stream on to the screen.
 */
package app.handlers;

import app.booking.LifecycleScreen;
import app.cards.Card;
import io.reactivex.functions.Consumer;

/**
 * Puts each added or changed card into the card screen.
 */
public final class CardChangeConsumer implements Consumer<Card> {
    public final LifecycleScreen screen;

    public CardChangeConsumer(LifecycleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void accept(Card card) {
        // Every card is added, with no check for one already shown.
        screen.addPaymentMethod(card);
    }
}
