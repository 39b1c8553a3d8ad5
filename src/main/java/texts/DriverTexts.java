/*
 * Declares the localized texts of the driver's order screens: status labels, button labels, dialog
 * titles and messages, and a few texts built around a given value such as a time, fee or distance.
 */
package texts;

/**
 * Localized texts of the driver's order screens.
 */
public interface DriverTexts {
    String orderActiveLabel();

    String orderArrivedLabel();

    String orderStartedLabel();

    String orderFinishedLabel();

    String orderCancelledLabel();

    String orderUnavailableLabel();

    String orderExpiredLabel();

    String okLabel();

    String closeLabel();

    String retryLabel();

    String jobCancelledTitle();

    String jobCancelledMessage();

    String jobUnavailableTitle();

    String jobUnavailableMessage();

    String requestFailedTitle();

    String statusUpdateFailed();

    String orderTitle();

    String actionLabel();

    String clientActionLabel();

    String extraActionLabel();

    String hideDetails();

    String showDetails();

    String cancellationTitle();

    String cancellationMessage();

    String cancellationWarning();

    String driverArrivedDetails();

    String defaultStatusDetails();

    /**
     * The time arrives as a string and is only placed in the text.
     */
    String scheduledFor(String time);

    /**
     * The fee arrives as a string and is only placed in the text.
     */
    String driverFeeMessage(String fee);

    /**
     * Takes the distance already in kilometres.
     */
    String kilometres(double km);

    /** The dialog that asks the driver for an amount: a bid (0), the trip cost (1) or the extra (2). */
    DialogTexts amountDialog(int kind);

    /** How an order is paid (a payment method) or how its payment went (a payment status). */
    String paymentText(Enum<?> value);
}
