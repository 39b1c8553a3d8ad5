package ui;

/**
 * The state the screens are drawn from.
 */
public interface ScreenModel {
}
