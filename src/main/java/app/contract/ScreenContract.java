package app.contract;

/**
 * A screen-level event a list screen is told about.
 */
public interface ScreenContract {
}
