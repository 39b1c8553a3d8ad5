/*
 * Two outcomes for a trip: still valid to complete, or expired.
 */
package domain;

/**
 * Whether a trip can still be completed.
 */
public enum TripExpiry {
    VALID,
    EXPIRED
}
