/*
 * Ties an action component to the screen host it belongs to.
 */
package app.components;

/**
 * A action component of a hosted screen.
 */
public class ActionComponent {
    public final ScreenHost host;

    public ActionComponent(ScreenHost host) {
        this.host = host;
    }
}
