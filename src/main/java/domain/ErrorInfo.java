package domain;

/**
 * Why a profile request failed.
 */
public enum ErrorInfo {
    NONE,
    SAVE_FAILED
}
