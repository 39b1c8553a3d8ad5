/*
 * Supplies a text for each of four payout states, plus the approval-required title and message.
 */
package app.resources;

/**
 * Texts of the payout approval states.
 */
public interface TextResources {
    String pendingText();

    String processingText();

    String approvedText();

    String failedText();

    String approvalRequiredTitle();

    String approvalRequiredMessage();
}
