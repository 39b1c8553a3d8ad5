/*
 * Carried by RecordRequest; BEST_GUESS is the only mode defined.
 */
package api;

/**
 * How exactly the back end should place the visits it returns.
 */
public enum AccuracyMode {
    BEST_GUESS
}
