/*
 * Request outcomes: NONE means no failure, and the other values name what went wrong.
 */
package domain;

/**
 * Why a profile request failed.
 */
public enum ErrorInfo {
    NONE,
    SAVE_FAILED,
    /** The code sent to a new contact was not the one typed. */
    WRONG_CODE
}
