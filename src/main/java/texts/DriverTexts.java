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
}
