/*
 * Maps a cancellation reason to the CANCELLED status and to its label, passing a null reason
 * through as null in both.
 */
package statustext;

import common.CommonTexts;
import model.CancellationReason;
import model.OrderStatus;

/**
 * Statuses and texts of cancellation reasons.
 */
public final class StatusTexts {
    private StatusTexts() {
    }

    /** A cancellation for a reason moves the order to CANCELLED; no reason, to nothing. */
    public static OrderStatus statusFor(CancellationReason reason) {
        return reason != null ? OrderStatus.CANCELLED : null;
    }

    public static String reasonText(CancellationReason reason, CommonTexts texts) {
        // The null check comes first because the label lookup indexes by the reason's ordinal.
        return reason != null ? texts.reasonLabel(reason) : null;
    }
}
