package og;

/**
 * What a screen's map reports to its observer.
 */
public enum MapEvent {
    /** The map is ready. */
    READY
}
