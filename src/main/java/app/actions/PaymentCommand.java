/*
 * A ScreenAction that carries only its button type; the payload handed to ScreenAction is always
 * null.
 */
package app.actions;

import app.screen.ScreenAction;

/**
 * A button of the payment screen.
 */
public class PaymentCommand extends ScreenAction {
    public PaymentCommand(Type type) {
        super(type, null);
    }

    public enum Type {
        SELECT_EXTRA_AMOUNT,
        CONFIRM_CASH_PAYMENT,
        SELECT_DETAILS,
        SELECT_TOTAL_AMOUNT,
        CONFIRM_TOTAL,
        CONFIRM_TERMINAL_PAYMENT
    }
}
