/*
 * Pairs an untyped action type with its payload; both are fixed at construction.
 */
package app.screen;

/**
 * An action the view sends to its presenter: a type and its data.
 */
public class ScreenAction {
    public final Object type;
    public final Object payload;

    public ScreenAction(Object type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
