/*
 * Supplies shared labels for messaging, calling, cancelling and confirming, and a text for each
 * cancellation reason.
 */
package common;

import model.CancellationReason;

/**
 * Texts that many screens share.
 */
public interface CommonTexts {
    String messageLabel();

    String callLabel();

    String cancelLabel();

    String confirmLabel();

    String reasonLabel(CancellationReason reason);
}
