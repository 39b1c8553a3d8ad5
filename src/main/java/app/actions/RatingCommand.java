/*
 * A ScreenAction whose payload is the rating as an Integer; the type-only constructor leaves it
 * null, for example when details are opened.
 */
package app.actions;

import app.screen.ScreenAction;

/**
 * An action of the rating screen, with the rating where one is set.
 */
public class RatingCommand extends ScreenAction {
    public RatingCommand(Type type, Integer rating) {
        super(type, rating);
    }

    public RatingCommand(Type type) {
        this(type, null);
    }

    public enum Type {
        SET_RATING,
        OPEN_DETAILS,
        RATE_PASSENGER
    }
}
