package events;

/**
 * Asks for the orders to be refreshed.
 */
public class RefreshEvent {
}
