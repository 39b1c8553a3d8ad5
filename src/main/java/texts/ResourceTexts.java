/*
 * Extends the driver texts with every other text interface the app asks for, so one object built
 * from one Resources serves them all. Each method is a getString call made when it is called, as
 * in the parent; a few methods share a string id, and some pass values as format arguments.
 * Cancellation reasons map through a fixed array indexed by the reason's ordinal. refresh() does
 * nothing, since no text is kept between calls.
 */
package texts;

import android.content.res.Resources;

import app.booking.CardTexts;
import app.session.Session;
import app.userinfo.ScreenConfig;
import common.CommonTexts;
import domain.ErrorInfo;
import model.CancellationReason;
import movi.taxi.club.conductor.R;
import navigation.Navigator;
import resources.Strings;
import settings.SettingsTexts;

/**
 * The app's texts read from its string resources: the presenters' texts, the shared labels, the
 * dialog labels, the card list, the settings and payout lists and the car editor's hints.
 */
public class ResourceTexts extends ResourceDriverTexts
        implements Navigator, CommonTexts, ScreenConfig, CardTexts, SettingsTexts, Strings, Session {
    /** The reasons' texts, in the order of {@link CancellationReason}. */
    private static final int[] REASONS = {
            R.string.reason_client_no_show, R.string.reason_client_asked, R.string.reason_driver_problem};

    /**
     * Only the resources are stored, by the parent; no text is read until a method asks for it.
     */
    public ResourceTexts(Resources resources) {
        super(resources);
    }

    /** Each text is read from the resources when asked, so they always follow the app's language. */
    @Override
    public void refresh() {
    }

    @Override
    public String getCustomLabel() {
        return resources.getString(R.string.custom_duration_label);
    }

    @Override
    public String estimationTitle() {
        // The estimation dialog's title, hint and two button texts each have their own string id.
        return resources.getString(R.string.estimation_title);
    }

    @Override
    public String estimationHint() {
        return resources.getString(R.string.estimation_hint);
    }

    @Override
    public String estimationConfirmText() {
        return resources.getString(R.string.estimation_confirm);
    }

    @Override
    public String estimationCancelText() {
        return resources.getString(R.string.estimation_cancel);
    }

    @Override
    public String loadErrorTitle() {
        // Load and save errors each pair a title with a message; the save message also serves
        // profileErrorMessage.
        return resources.getString(R.string.load_error_title);
    }

    @Override
    public String loadErrorMessage() {
        return resources.getString(R.string.load_error_message);
    }

    @Override
    public String saveErrorTitle() {
        return resources.getString(R.string.save_error_title);
    }

    @Override
    public String saveErrorMessage() {
        return resources.getString(R.string.save_error_message);
    }

    @Override
    public String imageNotAvailableTitle() {
        // Image and sync errors follow the same title and message pattern.
        return resources.getString(R.string.image_not_available_title);
    }

    @Override
    public String imageNotAvailableMessage() {
        return resources.getString(R.string.image_not_available_message);
    }

    @Override
    public String syncErrorTitle() {
        return resources.getString(R.string.sync_error_title);
    }

    @Override
    public String syncErrorMessage() {
        return resources.getString(R.string.sync_error_message);
    }

    @Override
    public String permissionDialogTitle() {
        // One shared permission title goes with separate messages for storage and for the camera.
        return resources.getString(R.string.permission_dialog_title);
    }

    @Override
    public String storagePermissionMessage() {
        return resources.getString(R.string.storage_permission_message);
    }

    @Override
    public String cameraPermissionMessage() {
        return resources.getString(R.string.camera_permission_message);
    }

    @Override
    public String updateProfileErrorTitle() {
        return resources.getString(R.string.update_profile_error_title);
    }

    /** A wrong code has its own message; any other failure is a failed save. */
    @Override
    public String profileErrorMessage(ErrorInfo error) {
        // Only ErrorInfo.WRONG_CODE picks its own text; every other value, null included, reads
        // the save error message.
        return resources.getString(error == ErrorInfo.WRONG_CODE ? R.string.wrong_code_message : R.string.save_error_message);
    }

    @Override
    public String jobDisposedTitle() {
        // The disposed job has its own title and message.
        return resources.getString(R.string.job_disposed_title);
    }

    @Override
    public String jobDisposedMessage() {
        return resources.getString(R.string.job_disposed_message);
    }

    @Override
    public String pendingText() {
        // The four payout states each read their own string id.
        return resources.getString(R.string.payout_pending);
    }

    @Override
    public String processingText() {
        return resources.getString(R.string.payout_processing);
    }

    @Override
    public String approvedText() {
        return resources.getString(R.string.payout_approved);
    }

    @Override
    public String failedText() {
        return resources.getString(R.string.payout_failed);
    }

    @Override
    public String approvalRequiredTitle() {
        // Approval has a title and a message of its own.
        return resources.getString(R.string.approval_required_title);
    }

    @Override
    public String approvalRequiredMessage() {
        return resources.getString(R.string.approval_required_message);
    }

    @Override
    public String wrongTimezoneMessage() {
        // Time checks: fixed messages for a wrong time zone and a wrong clock, and one for a
        // correct time.
        return resources.getString(R.string.wrong_timezone_message);
    }

    @Override
    public String wrongTimeMessage() {
        return resources.getString(R.string.wrong_time_message);
    }

    @Override
    public String timeCorrectMessage() {
        return resources.getString(R.string.time_correct_message);
    }

    @Override
    public String incorrectTimezoneText(String offset) {
        // The offset arrives as a string and fills the format argument; correctTimezoneText does
        // the same with its own id.
        return resources.getString(R.string.incorrect_timezone_text, offset);
    }

    @Override
    public String correctTimezoneText(String offset) {
        return resources.getString(R.string.correct_timezone_text, offset);
    }

    @Override
    public String exactCurrentTimeText(String time) {
        return resources.getString(R.string.exact_current_time_text, time);
    }

    @Override
    public String messageLabel() {
        return resources.getString(R.string.message_label);
    }

    @Override
    public String callLabel() {
        return resources.getString(R.string.call_label);
    }

    @Override
    public String cancelLabel() {
        // Reads the same id as getCancelText, so both cancel labels always match; confirmLabel and
        // getConfirmText share confirm_label in the same way.
        return resources.getString(R.string.General_Cancel);
    }

    @Override
    public String confirmLabel() {
        return resources.getString(R.string.confirm_label);
    }

    @Override
    public String reasonLabel(CancellationReason reason) {
        // Indexes REASONS by the reason's ordinal, so the array must hold one string per reason in
        // declaration order; e.g. the second reason reads the second entry. A null reason throws
        // here, which is why StatusTexts.reasonText checks for null first.
        return resources.getString(REASONS[reason.ordinal()]);
    }

    @Override
    public String getPhotoDialogTitle() {
        // The photo dialog's title and its take, choose and remove options each read their own
        // string.
        return resources.getString(R.string.photo_dialog_title);
    }

    @Override
    public String getTakePhotoText() {
        return resources.getString(R.string.take_photo);
    }

    @Override
    public String getProfileUpdateErrorText() {
        return resources.getString(R.string.profile_update_error);
    }

    @Override
    public String getChoosePhotoText() {
        return resources.getString(R.string.choose_photo);
    }

    @Override
    public String getRemovePhotoText() {
        return resources.getString(R.string.remove_photo);
    }

    @Override
    public String getCancelText() {
        return resources.getString(R.string.General_Cancel);
    }

    @Override
    public String getConfirmText() {
        return resources.getString(R.string.confirm_label);
    }

    @Override
    public String getSettingsText() {
        return resources.getString(R.string.settings_label);
    }

    @Override
    public String getTimeUnit() {
        return resources.getString(R.string.time_unit);
    }

    @Override
    public String headerText() {
        // The card list's header, subtitle, hint and action texts.
        return resources.getString(R.string.cards_header);
    }

    @Override
    public String subtitleText() {
        return resources.getString(R.string.cards_subtitle);
    }

    @Override
    public String hintText() {
        return resources.getString(R.string.cards_hint);
    }

    @Override
    public String actionText() {
        return resources.getString(R.string.cards_action);
    }

    @Override
    public String cardDeletingErrorTitle() {
        // Card deletion has one title and two messages: one for a card with active payments and a
        // general one.
        return resources.getString(R.string.card_deleting_error_title);
    }

    @Override
    public String cardHasActivePaymentsMessage() {
        return resources.getString(R.string.card_has_active_payments);
    }

    @Override
    public String cardDeletingErrorMessage() {
        return resources.getString(R.string.card_deleting_error_message);
    }

    @Override
    public String navigationTitle() {
        // The three settings titles that SettingsTexts declares.
        return resources.getString(R.string.settings_navigation);
    }

    @Override
    public String languageTitle() {
        return resources.getString(R.string.settings_language);
    }

    @Override
    public String soundTitle() {
        return resources.getString(R.string.settings_sound);
    }

    @Override
    public String cashLabel() {
        // Payout method labels, each with its own id.
        return resources.getString(R.string.payout_cash);
    }

    @Override
    public String cardLabel() {
        return resources.getString(R.string.payout_card);
    }

    @Override
    public String walletLabel() {
        return resources.getString(R.string.payout_wallet);
    }

    @Override
    public String formatLabel(String label) {
        // The given label fills the partner text's single format argument.
        return resources.getString(R.string.payout_partner, label);
    }

    @Override
    public String getVinHint() {
        return resources.getString(R.string.car_vin_hint);
    }

    @Override
    public String getSeatsHint() {
        return resources.getString(R.string.car_seats_hint);
    }

    @Override
    public String getSeatsRangeHint(String min, String max) {
        // Passes min then max as the first and second format arguments, so the resource must take
        // them in that order.
        return resources.getString(R.string.car_seats_range_hint, min, max);
    }

    @Override
    public String getSaveText() {
        return resources.getString(R.string.car_save);
    }

    /**
     * Make, model and year hints, with a separate text for an invalid year.
     */
    @Override
    public String getMakeHint() {
        return resources.getString(R.string.car_make_hint);
    }

    @Override
    public String getModelHint() {
        return resources.getString(R.string.car_model_hint);
    }

    @Override
    public String getYearHint() {
        return resources.getString(R.string.car_year_hint);
    }

    @Override
    public String getYearInvalidHint() {
        return resources.getString(R.string.car_year_invalid);
    }
}
