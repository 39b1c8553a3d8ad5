/*
 * Declares the bindings a payment presenter writes to: texts for amounts and statuses, visibility
 * switches for containers and the progress bar, buttons whose listeners it sets, and a property
 * for the payment method icon. The presenter only sets values and listeners through these getters.
 */
package payment;

import app.base.ActivityContract;
import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.Property;
import binding.TextBinding;
import binding.VisibilityBinding;
import joboffer.JobOfferView;

/**
 * The trip payment (checkout) screen as its presenter sees it; it shows the presenter's input
 * dialogs (the trip cost and the extra).
 */
public interface DriverPaymentView extends ActivityContract, JobOfferView {
    /** How the trip is paid; the screen picks its icon by this order. */
    enum PaymentMethod {
        /**
         * CARD has ordinal 0 and WALLET ordinal 3; a constant added in the middle shifts every
         * constant after it.
         */
        CARD, CASH, TERMINAL, WALLET
    }

    TextBinding getTips();

    TextBinding getDistance();

    TextBinding getFlagDownFee();

    TextBinding getExtraInfo();

    ButtonBinding getPaidByCashButton();

    Property<PaymentMethod> getPaymentMethodIcon();

    TextBinding getDiscount();

    TextBinding getPaymentInfoText();

    VisibilityBinding getExtraInfoContainer();

    TextBinding getTotalText();

    VisibilityBinding getDetailsContainer();

    TextBinding getStatusWait();

    TextBinding getFixedCostText();

    VisibilityBinding getProgressBar();

    TextBinding getToolbarTitle();

    ButtonBinding getCancelButton();

    VisibilityBinding getTipsContainer();

    TextBinding getService();

    TextBinding getDuration();

    ButtonBinding getPaidByTerminalButton();

    /**
     * The details toggle is an ExpandableBinding, unlike the other buttons, which are
     * ButtonBindings.
     */
    ExpandableBinding getDetailsButton();

    ButtonBinding getExtra();

    TextBinding getStatusError();

    ButtonBinding getConfirmButton();

    /**
     * The trip cost is a button binding rather than a text binding, so it can take a click
     * listener.
     */
    ButtonBinding getTripCost();

    /**
     * Shows a one-off message text on the screen.
     */
    void showMessage(String message);
}
