/*
 * A screen action whose type tells whether leaving is for now or for good; it carries no payload.
 */
package commands;

import app.screen.ScreenAction;

/**
 * Asks to leave a screen, for now or for good.
 */
public class ExitCommand extends ScreenAction {
    public ExitCommand(Type type) {
        super(type, null);
    }

    public enum Type {
        EXIT,
        EXIT_FOREVERMORE
    }
}
