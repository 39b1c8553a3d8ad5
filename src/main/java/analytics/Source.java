/*
 * Analytics.report writes a constant's name before the reported value.
 */
package analytics;

/**
 * Where a reported analytics event came from.
 */
public enum Source {
    RECOMMENDED
}
