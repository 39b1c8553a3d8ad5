package app.screen;

/**
 * A state (or state change) that a presenter renders onto its view.
 */
public interface ScreenState {
}
