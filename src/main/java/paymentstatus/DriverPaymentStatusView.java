/*
 * Declares what a payment status presenter sets: texts, an avatar, a status icon, a rating
 * property and two buttons.
 */
package paymentstatus;

import app.base.ActivityContract;
import binding.ButtonBinding;
import binding.ImageBinding;
import binding.Property;
import binding.TextBinding;

/**
 * The payment result screen as its presenter sees it.
 */
public interface DriverPaymentStatusView extends ActivityContract {
    /** The outcome of a payment; the screen picks its icon by this order. */
    enum PaymentStatus {
        /**
         * SUCCESS has ordinal 0 and DECLINED ordinal 2; inserting a constant shifts the icon of
         * every constant after it.
         */
        SUCCESS, FAILED, DECLINED
    }

    TextBinding getToolbarTitleView();

    TextBinding getStatusText();

    Property<Float> getRating();

    ButtonBinding getRateButton();

    ImageBinding getAvatar();

    Property<PaymentStatus> getStatusIcon();

    TextBinding getPassengerName();

    ButtonBinding getToolbarRightButton();

    /**
     * Both outcomes arrive as runnables; PaymentStatusPresenter passes close for each.
     */
    Boolean requestReview(Runnable onSuccess, Runnable onFailure);
}
