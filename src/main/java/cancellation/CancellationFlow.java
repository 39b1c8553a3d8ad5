/*
 * Drives the order-cancellation dialogs through the presenter. showWarning asks for confirmation
 * first. showReasons then offers one button per CancellationReason plus a cancel button.
 * requiresFeeConfirmation decides from a server error code whether a fee must be accepted. The
 * confirm and cancel buttons are built once and shared by both dialogs. reasonsDialog maps each
 * reason button back to its reason so a click can be resolved.
 */
package cancellation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.base.ActivityContract;
import app.order.presenter.RideStateSupplier;
import app.order.presenter.TaxiOrderPresenter;
import app.processor.ComponentFactory;
import common.CommonTexts;
import model.CancellationReason;
import model.OrderStatus;
import rules.OrderStatuses;

/**
 * The driver's cancellation of an order: a warning first, then the reasons to choose from. The
 * server answers a late cancellation with FEE_REQUIRED until the driver accepts the fee.
 */
public class CancellationFlow {
    /**
     * The error code that means cancelling needs the driver to accept a fee.
     */
    public static final int FEE_REQUIRED = 402;

    public final TaxiOrderPresenter presenter;
    public final ComponentFactory factory;
    public final Supplier<CommonTexts> commonTexts;
    public final Supplier<String> title;
    public final Supplier<String> message;
    public final ActivityContract.DialogButton confirmButton;
    public final ActivityContract.DialogButton cancelButton;
    public final ReasonsDialog reasonsDialog = new ReasonsDialog();

    /**
     * The suppliers arrive raw: commonTexts must yield CommonTexts, and title and message must
     * yield Strings, or the first typed get fails with a ClassCastException.
     */
    public CancellationFlow(TaxiOrderPresenter presenter, ComponentFactory factory, Supplier commonTexts, Supplier title, Supplier message) {
        this.presenter = presenter;
        this.factory = factory;
        this.commonTexts = commonTexts;
        this.title = title;
        this.message = message;
        // The label lambdas call commonTexts.get() only when evaluated, so the labels are not
        // fixed at construction.
        this.confirmButton = new ActivityContract.DialogButton(() -> this.commonTexts.get().confirmLabel(), ActivityContract.ButtonStyle.PRIMARY);
        this.cancelButton = new ActivityContract.DialogButton(() -> this.commonTexts.get().cancelLabel(), ActivityContract.ButtonStyle.SECONDARY);
    }

    /** A fee is asked for only while the order is still going. */
    public boolean requiresFeeConfirmation(int errorCode, OrderStatus status) {
        // E.g. FEE_REQUIRED with a final status gives false, so an order that has already ended
        // never asks for a fee.
        return errorCode == FEE_REQUIRED && !OrderStatuses.isFinal(status);
    }

    public void showWarning() {
        // The message comes from a RideStateSupplier on the presenter, not from the message
        // supplier. cancelButton is both listed and passed again last, as in showReasons.
        presenter.showDialog("CANCELLATION_WARNING_DIALOG", ActivityContract.DialogStyle.ALERT, title, new RideStateSupplier(presenter, 5),
                List.of(cancelButton, confirmButton), cancelButton);
    }

    /** Shows one button per reason for an order in the status. */
    public void showReasons(OrderStatus status) {
        // The map is cleared first, so buttons from an earlier showing cannot resolve to a reason.
        // New button objects are made on every call.
        reasonsDialog.reasonsByButton.clear();
        List<ActivityContract.DialogButton> buttons = new ArrayList<>();
        for (CancellationReason reason : CancellationReason.values()) {
            // Each lambda captures the reason of its own loop pass and looks up its label only
            // when evaluated.
            ActivityContract.DialogButton button = new ActivityContract.DialogButton(() -> commonTexts.get().reasonLabel(reason), ActivityContract.ButtonStyle.SECONDARY);
            reasonsDialog.reasonsByButton.put(button, reason);
            buttons.add(button);
        }
        // Cancel goes after every reason and is never put in the map, so looking it up gives null.
        buttons.add(cancelButton);
        presenter.showDialog("CONFIRM_CANCELLATION_DIALOG", ActivityContract.DialogStyle.ACTION_LIST, title, message, buttons, cancelButton);
    }

    /** The reasons dialog: the reason of each of its buttons. */
    public static class ReasonsDialog {
        /**
         * LinkedHashMap keeps the entries in enum order, which is the same order as the buttons.
         */
        public final Map<ActivityContract.DialogButton, CancellationReason> reasonsByButton = new LinkedHashMap<>();
    }
}
