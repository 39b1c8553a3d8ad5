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

    String scheduledFor(String time);

    String driverFeeMessage(String fee);
}
