/*
 * An immutable update that holds a single ApprovalStatus stage.
 */
package app.approval;

/**
 * An update of the payout details' approval: the stage reached.
 */
public class PayoutStatus {
    public final ApprovalStatus stage;

    public PayoutStatus(ApprovalStatus stage) {
        this.stage = stage;
    }
}
