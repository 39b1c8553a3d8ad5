/*
 * Ordered from most to least verbose; AndroidLogger uses every level except TRACE.
 */
package loglevel;

/**
 * The level of a log call.
 */
public enum LogLevel {
    TRACE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
