package app.event;

/**
 * An event a state stream emits.
 */
public interface StateEvent {
}
