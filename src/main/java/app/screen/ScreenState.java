package app.screen;

/**
 * A state a screen controller renders.
 */
public interface ScreenState {
}
