/*
 * Reads each driver text from the Android string resources at call time through one Resources
 * object, and nothing is cached between calls. Plain texts map one to one onto string ids, and
 * texts with a value pass it as a format argument. The amount dialog and payment texts pick an
 * entry from a string array by index, so those arrays must line up with the indexes and enums that
 * select them.
 */
package texts;

import android.content.res.Resources;

import movi.taxi.club.conductor.R;
import payment.DriverPaymentView;

/**
 * {@link DriverTexts} read from the app's string resources.
 */
public class ResourceDriverTexts implements DriverTexts {
    /**
     * The single source of every text; each method reads through it again on each call.
     */
    public final Resources resources;

    public ResourceDriverTexts(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String orderActiveLabel() {
        // Each plain label is one getString call on its own string id.
        return resources.getString(R.string.order_active_label);
    }

    @Override
    public String orderArrivedLabel() {
        return resources.getString(R.string.order_arrived_label);
    }

    @Override
    public String orderStartedLabel() {
        return resources.getString(R.string.order_started_label);
    }

    @Override
    public String orderFinishedLabel() {
        return resources.getString(R.string.order_finished_label);
    }

    @Override
    public String orderCancelledLabel() {
        return resources.getString(R.string.order_cancelled_label);
    }

    @Override
    public String orderUnavailableLabel() {
        return resources.getString(R.string.order_unavailable_label);
    }

    @Override
    public String orderExpiredLabel() {
        return resources.getString(R.string.order_expired_label);
    }

    @Override
    public String okLabel() {
        return resources.getString(R.string.ok_label);
    }

    @Override
    public String closeLabel() {
        return resources.getString(R.string.close_label);
    }

    @Override
    public String retryLabel() {
        return resources.getString(R.string.retry_label);
    }

    @Override
    public String jobCancelledTitle() {
        return resources.getString(R.string.job_cancelled_title);
    }

    @Override
    public String jobCancelledMessage() {
        return resources.getString(R.string.job_cancelled_message);
    }

    @Override
    public String jobUnavailableTitle() {
        return resources.getString(R.string.job_unavailable_title);
    }

    @Override
    public String jobUnavailableMessage() {
        return resources.getString(R.string.job_unavailable_message);
    }

    @Override
    public String requestFailedTitle() {
        return resources.getString(R.string.request_failed_title);
    }

    @Override
    public String statusUpdateFailed() {
        return resources.getString(R.string.status_update_failed);
    }

    @Override
    public String orderTitle() {
        return resources.getString(R.string.order_title);
    }

    @Override
    public String actionLabel() {
        return resources.getString(R.string.action_label);
    }

    @Override
    public String clientActionLabel() {
        return resources.getString(R.string.client_action_label);
    }

    @Override
    public String extraActionLabel() {
        return resources.getString(R.string.extra_action_label);
    }

    @Override
    public String hideDetails() {
        return resources.getString(R.string.hide_details);
    }

    @Override
    public String showDetails() {
        return resources.getString(R.string.show_details);
    }

    @Override
    public String cancellationTitle() {
        return resources.getString(R.string.cancellation_title);
    }

    @Override
    public String cancellationMessage() {
        return resources.getString(R.string.cancellation_message);
    }

    @Override
    public String cancellationWarning() {
        return resources.getString(R.string.cancellation_warning);
    }

    @Override
    public String driverArrivedDetails() {
        return resources.getString(R.string.driver_arrived_details);
    }

    @Override
    public String defaultStatusDetails() {
        return resources.getString(R.string.default_status_details);
    }

    @Override
    public String scheduledFor(String time) {
        // The time is passed as the resource string's format argument.
        return resources.getString(R.string.scheduled_for, time);
    }

    @Override
    public String driverFeeMessage(String fee) {
        return resources.getString(R.string.driver_fee_message, fee);
    }

    @Override
    public String kilometres(double km) {
        // The kilometres go in as a double format argument, so the resource's own format decides
        // the decimals shown.
        return resources.getString(R.string.kilometres, km);
    }

    @Override
    public DialogTexts amountDialog(int kind) {
        // Both arrays are read once per call and captured by the returned texts, which index them
        // by kind; e.g. kind 1, the trip cost, reads entry 1 of each array.
        String[] titles = resources.getStringArray(R.array.amount_titles);
        String[] messages = resources.getStringArray(R.array.amount_messages);
        return new DialogTexts() {
            @Override
            public String getTitle() {
                // A kind outside the arrays' range fails here, when the title is asked for, not
                // when the dialog texts are built.
                return titles[kind];
            }

            @Override
            public String getMessage() {
                return messages[kind];
            }
        };
    }

    @Override
    public String paymentText(Enum<?> value) {
        // Null gives null. A PaymentMethod picks from the payment-method array and any other enum
        // from the payment-status array, at the value's ordinal, so each array must follow its
        // enum's declaration order; e.g. the third constant reads entry 2.
        return value == null ? null : resources.getStringArray(value instanceof DriverPaymentView.PaymentMethod ? R.array.payment_methods : R.array.payment_statuses)[value.ordinal()];
    }
}
