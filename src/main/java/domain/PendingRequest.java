package domain;

/**
 * A change a screen adds to the account update it saves (for example a new licence).
 */
public interface PendingRequest {
}
