/*
 * Four stages; PayoutStatus reports which one has been reached.
 */
package app.approval;

/**
 * Where the driver's payout details stand in their approval.
 */
public enum ApprovalStatus {
    PENDING,
    PROCESSING,
    APPROVED,
    FAILED
}
