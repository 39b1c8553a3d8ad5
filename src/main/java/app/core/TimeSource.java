package app.core;

/**
 * The clock of the device since boot.
 */
public class TimeSource {
}
