/*
 * Ties card reading to the screen's start and stop, so a refresh outside the started window does
 * nothing.
 */
package app.lifecycle;

import app.booking.LifecycleScreen;
import app.cards.Card;

/**
 * Keeps the card screen current while it is started: a refresh reads the cards again.
 */
public class LifecycleHelper {
    public final LifecycleScreen screen;
    /**
     * Becomes true on start() and false on stop(); refresh() checks it first.
     */
    public boolean started;

    public LifecycleHelper(LifecycleScreen screen) {
        this.screen = screen;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Reads the cards again, main ones first; only while started and once the cards are known. */
    public void refresh(boolean animated) {
        // Returns early while the screen's components are not yet set, so an early refresh neither
        // throws nor adds anything.
        if (!started || screen.components == null) {
            return;
        }
        // Main cards are added before secondary ones, so the screen receives them in that order.
        for (Card card : screen.components.repository.primaryCards()) {
            screen.addPaymentMethod(card);
        }
        for (Card card : screen.components.repository.secondaryCards()) {
            screen.addPaymentMethod(card);
        }
    }
}
