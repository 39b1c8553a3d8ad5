/*
 * A ScreenAction whose payload is the chosen row position; EXIT and other type-only uses pass
 * null.
 */
package app.actions;

import app.screen.ScreenAction;

/**
 * An action of the restrictions screen, with the chosen row where one is chosen.
 */
public class RestrictionCommand extends ScreenAction {
    public RestrictionCommand(Type type, Integer position) {
        super(type, position);
    }

    public RestrictionCommand(Type type) {
        this(type, null);
    }

    public enum Type {
        CHOOSE_RESTRICTION,
        EXIT
    }
}
