/*
 * Drives the driver profile edit screen: it loads license number, full name and avatar from a
 * saved ProfileSnapshot, tracks edits from screen actions, and saves them as a new snapshot.
 * Screen actions arrive in onScreenAction, and image choices go through the
 * EDIT_DRIVER_IMAGE_DIALOG and the image picker in onDialogResult. Every state change reaches the
 * view as a dispatched ProfileEvent. licenseNumber, fullName and profileImage are the working copy
 * shared by these methods, while savedProfile stays the baseline that a save compares against.
 */
package app.profile;

import app.codec.ImageCodec;
import app.actions.ProfileCommand;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.account.ProfileSnapshot;
import app.event.ProfileEvent;
import app.event.ProfileEvent.ProfileEventType;
import app.image.ImageReference;
import app.image.ImageUtils;
import app.image.ProfileImage;
import app.media.ImageReleaseConsumer;
import domain.ErrorInfo;
import app.picker.ImageOptionsConsumer;
import permission.ImagePicker;
import app.processor.ProcessorLease;
import app.screen.ScreenAction;
import app.screen.ScreenArgs;
import app.screen.ScreenController;
import app.screen.ScreenState;
import app.userinfo.BasePresenter;
import app.userinfo.ErrorMessageSupplier;
import app.util.Lists;
import app.util.Strings;
import app.view.ProfileImageController;
import app.view.ProfileImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Optional;

public class ProfileImagePresenter extends BasePresenter<DriverPaymentState, DriverPaymentChildren, ProfileImageView> {
    /**
     * Sent to the view as ALLOW_EDIT on every start.
     */
    public final boolean allowEdit;
    public final ActivityContract.EditMode editMode;
    /**
     * Working copies of the edited fields; empty name input is kept as null, the license as typed.
     */
    public String fullName;
    public String licenseNumber;
    /**
     * Current image, empty when there is none; setProfileImage releases the old one before
     * replacing it.
     */
    public Optional<ImageReference> profileImage = Optional.empty();
    public final ProfileSnapshot savedProfile;
    /**
     * Set by the first start that had a snapshot, so later starts keep the working copy.
     */
    public boolean profileShown;

    @Override
    public ActivityContract.EditMode getPopupPosition() {
        // A null edit mode falls back to defaultPosition.
        return editMode != null ? editMode : defaultPosition;
    }

    public ProfileImagePresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> processorLease, ActivityContract.EditMode editMode, boolean allowEdit) {
        super(processorLease);
        this.editMode = editMode;
        // Read from the state once at construction; later changes to the state's profile are not
        // seen here.
        this.savedProfile = (ProfileSnapshot) ((DriverPaymentState) getState()).profile;
        this.allowEdit = allowEdit;
    }

    @Override
    public ScreenController<ProfileImageView, ? extends ScreenState, ? extends ScreenAction> createController(ScreenArgs screenArgs) {
        return new ProfileImageController(screenArgs, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(new ProfileEvent(ProfileEventType.ALLOW_EDIT, Boolean.valueOf(this.allowEdit)));
        ProfileSnapshot snapshot = this.savedProfile;
        // The snapshot fills the screen on the first start only, so coming back from the photo
        // picker keeps the edits and the picked image.
        if (snapshot != null && !this.profileShown) {
            this.profileShown = true;
            this.licenseNumber = snapshot.licenseNumber;
            dispatch(new ProfileEvent(ProfileEventType.SET_LICENSE, this.licenseNumber));
            this.fullName = Strings.emptyToNull(this.savedProfile.fullName);
            dispatch(new ProfileEvent(ProfileEventType.SET_FULL_NAME, this.fullName));
            // A null decode result leaves profileImage empty and dispatches null to the view.
            this.profileImage = Optional.ofNullable(ImageUtils.decode(this.savedProfile.avatarData));
            dispatch(new ProfileEvent(ProfileEventType.SET_PROFILE_IMAGE, this.profileImage.orElse(null)));
        }
    }

    // Ordinals: 0 license changed, 1 name changed, 2 edit image, 3 save, 4 image set, 5 cancel.
    @Override
    public void onScreenAction(ScreenAction screenAction) {
        // REQUEST_LICENSE is shared: it is sent as true when a save is tried without a license,
        // and as false once a license is entered.
        ProfileEvent.ProfileEventType profileEventType = ProfileEventType.REQUEST_LICENSE;
        int i = ((ProfileCommand.CommandType) screenAction.type).ordinal();
        if (i != 0) {
            if (i != 1) {
                boolean hasLicense = false;
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            setProfileImage((ProfileImage) screenAction.payload);
                        } else if (i == 5) {
                            close(false);
                        }
                    } else if (isEditable() && (saveDisposable == null || saveDisposable.isDisposed())) {
                        if (Strings.emptyToNull(this.licenseNumber) == null) {
                            dispatch(new ProfileEvent(profileEventType, Boolean.valueOf(true)));
                        } else {
                            hasLicense = true;
                        }
                        if (hasLicense) {
                            ProfileSnapshot snapshot = this.savedProfile;
                            // Builds the new snapshot from the result of copy(), or a fresh one
                            // when nothing was saved, then fills in the working fields.
                            ProfileSnapshot updated = snapshot != null ? snapshot.copy() : new ProfileSnapshot();
                            updated.fullName = this.fullName;
                            try {
                                // An empty encoding is stored as null.
                                updated.avatarData = Strings.emptyToNull(ImageCodec.encode(this.profileImage.orElse(null)));
                            } catch (IOException e) {
                                logger.error(e, "Error on load data from avatar imageData.");
                                // Here updated.avatarData still holds what copy() gave, so the
                                // view falls back to that image, the dialog is shown and nothing
                                // is saved.
                                this.profileImage = Optional.ofNullable(ImageUtils.decode(updated.avatarData));
                                dispatch(new ProfileEvent(ProfileEventType.SET_PROFILE_IMAGE, this.profileImage.orElse(null)));
                                showDialog("IMAGE_NOT_AVAILABLE_DIALOG", new ServiceSupplier(this, 1), new ServiceSupplier(this, 2));
                                return;
                            }
                            updated.licenseNumber = this.licenseNumber;
                            ProfileSnapshot current = this.savedProfile;
                            // Snapshots compare by toString, so with no edits the screen closes
                            // with true instead of saving; with no saved snapshot every save goes
                            // to updateProfile.
                            if (current == null || !updated.toString().equals(this.savedProfile.toString())) {
                                updateProfile(updated, null, null, null);
                            } else {
                                close(true);
                            }
                        }
                    }
                } else {
                    ArrayList buttons = Lists.newArrayList(new ActivityContract.DialogButton[]{cameraButton, galleryButton, cancelButton});
                    // ImageOptionsConsumer receives the button list only when an image is present,
                    // before the action-list dialog is shown.
                    this.profileImage.ifPresent(new ImageOptionsConsumer(this, buttons));
                    showDialog("EDIT_DRIVER_IMAGE_DIALOG", ActivityContract.DialogStyle.ACTION_LIST, null, null, buttons, cancelButton);
                }
            } else {
                this.fullName = Strings.emptyToNull((String) screenAction.payload);
            }
        } else {
            String str = (String) screenAction.payload;
            // Clears the license prompt only on the change from empty to non-empty; the raw text,
            // empty included, is then stored.
            if (Strings.emptyToNull(this.licenseNumber) == null && Strings.emptyToNull(str) != null) {
                dispatch(new ProfileEvent(profileEventType, Boolean.valueOf(false)));
            }
            this.licenseNumber = str;
        }
    }

    @Override
    public void onDialogResult(String dialogName, ActivityContract.DialogButton dialogButton, ActivityContract.DialogResult result) {
        super.onDialogResult(dialogName, dialogButton, result);
        // dialogName must not be null, or equals throws.
        if (dialogName.equals("EDIT_DRIVER_IMAGE_DIALOG")) {
            if (dialogButton == cameraButton) {
                // Camera and gallery picks each pass two PermissionDialogRunnable callbacks,
                // indexes 0 and 1 or 2 and 3, with null between them; removeButton clears the
                // image.
                services.imagePicker().pick(ImagePicker.PickerSource.CAMERA, new PermissionDialogRunnable(this, 0), null, new PermissionDialogRunnable(this, 1));
            } else if (dialogButton == galleryButton) {
                services.imagePicker().pick(ImagePicker.PickerSource.GALLERY, new PermissionDialogRunnable(this, 2), null, new PermissionDialogRunnable(this, 3));
            } else if (dialogButton == removeButton) {
                setProfileImage(null);
            }
        }
    }

    @Override
    public void setProfileImage(ProfileImage image) {
        // Releases the previous image before dropping the reference; a null image empties
        // profileImage and sends null to the view.
        this.profileImage.ifPresent(ImageReleaseConsumer.INSTANCE);
        this.profileImage = Optional.ofNullable(image);
        dispatch(new ProfileEvent(ProfileEventType.SET_PROFILE_IMAGE, image));
    }

    @Override
    public void onUpdateProfileError(ErrorInfo errorInfo) {
        // The error feeds the dialog message through ErrorMessageSupplier, while the title comes
        // from ServiceSupplier index 0.
        showDialog("UPDATE_PROFILE_ERROR_DIALOG", new ServiceSupplier(this, 0), new ErrorMessageSupplier(this, errorInfo));
    }
}
