package events;

/**
 * A click or other event of a screen's view.
 */
public class Event {
}
