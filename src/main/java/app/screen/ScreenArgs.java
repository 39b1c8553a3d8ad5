package app.screen;

/**
 * The arguments a screen is opened with.
 */
public interface ScreenArgs {
}
