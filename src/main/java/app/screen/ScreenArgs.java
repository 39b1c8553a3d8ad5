package app.screen;

/**
 * The arguments a screen's presenter is created with.
 */
public class ScreenArgs {
}
