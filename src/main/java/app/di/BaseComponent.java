package app.di;

/**
 * A dependency graph a screen takes its parts from.
 */
public interface BaseComponent {
}
