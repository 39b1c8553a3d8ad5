/*
 * Five stages; RideStatusChecks treats COMPLETED and CANCELLED as over.
 */
package rides;

/**
 * The stage of a ride.
 */
public enum RideStatus {
    ARRIVED,
    TRANSFERRING,
    REVIEW_SUMMARY,
    COMPLETED,
    CANCELLED
}
