/*
 * Adds a driver license field to a user info screen. The constructor dispatches CUSTOM view
 * actions that turn license editing and general editing on or off. When license editing is allowed
 * and a stored profile exists, it also prefills the number. onScreenAction keeps currentLicense in
 * step with LICENSE_CHANGED commands. validateInput and getPendingRequest both work from that
 * value: the first demands a photo and a license, and the second sends the number only when it
 * changed.
 */
package app.profile;

import domain.PendingRequest;
import domain.User;
import view.ViewAction;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.screen.ScreenAction;
import app.license.LicenseEvent;
import app.actions.ProfileCommand;
import app.account.ProfileSnapshot;
import app.processor.ProcessorLease;
import event.UserInfoAction;
import app.touch.TouchHelper;
import app.userinfo.UserInfoController;
import app.util.Strings;
import model.ScreenModel;

public class LicensePresenter extends UserInfoController<DriverPaymentState, DriverPaymentChildren> {
  public final TouchHelper touchHelper = new TouchHelper(this);
  public final boolean editEnabled;
  public final boolean allowLicenseEdit;
  public final boolean showLogout;

  public ProfileSnapshot originalLicense;
  public String currentLicense;

  public LicensePresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, 
      User userInfo, 
      boolean showSaveButton, 
      boolean showSkipButton, 
      boolean showPromoButton, 
      boolean showPhotoButton, 
      boolean editEnabled, 
      ActivityContract.EditMode popupPosition, 
      boolean allowLicenseEdit) 
  {
    // The third argument is always true and the last always null, whatever the caller passes.
    super(lease, userInfo, true, showSaveButton, showSkipButton, showPromoButton, showPhotoButton, popupPosition, null);
    this.allowLicenseEdit = allowLicenseEdit;
    // The skip button flag also serves as the logout flag: when it is set, goBack asks to confirm
    // logout instead of closing.
    this.showLogout = showSkipButton;
    this.editEnabled = editEnabled;

    LicenseEvent enableEvent = new LicenseEvent(LicenseEvent.Kind.ALLOW_LICENSE_EDIT, allowLicenseEdit);
    dispatch(new ViewAction(ViewAction.Type.CUSTOM, enableEvent));

    if (allowLicenseEdit) {
      // When the state has no profile, originalLicense stays null, currentLicense stays null and
      // no SET_LICENSE event is sent.
      originalLicense = (ProfileSnapshot) getState().profile;
      if (originalLicense != null) {
        currentLicense = originalLicense.licenseNumber;
        LicenseEvent setEvent = new LicenseEvent(LicenseEvent.Kind.SET_LICENSE, currentLicense);
        dispatch(new ViewAction(ViewAction.Type.CUSTOM, setEvent));
      }
    }

    LicenseEvent editEvent = new LicenseEvent(LicenseEvent.Kind.ENABLE_EDIT, editEnabled);
    dispatch(new ViewAction(ViewAction.Type.CUSTOM, editEvent));
    // These two flags come from the base class; they are dispatched after the license events.
    dispatch(new ViewAction(ViewAction.Type.SET_EMAIL_ENABLED, emailEnabled));
    dispatch(new ViewAction(ViewAction.Type.SET_PHONE_ENABLED, phoneEnabled));
  }

  @Override
  public boolean validateInput() {
    if (!super.validateInput()) {
      return false;
    }

    LicenseEvent requestEvent;

    // The photo check runs first, so when both the photo and the license are missing, only
    // REQUEST_PHOTO is dispatched.
    if (getState().settings.photoRequired && avatar == null) {
      requestEvent = new LicenseEvent(LicenseEvent.Kind.REQUEST_PHOTO);
      dispatch(new ViewAction(ViewAction.Type.CUSTOM, requestEvent));
      return false;
    }

    // A null or empty license counts as missing, but only while license editing is allowed.
    if (allowLicenseEdit && Strings.emptyToNull(currentLicense) == null) {
      requestEvent = new LicenseEvent(LicenseEvent.Kind.REQUEST_LICENSE);
      dispatch(new ViewAction(ViewAction.Type.CUSTOM, requestEvent));
      return false;
    }

    return true;
  }

  @Override
  public void onViewAttached(ScreenModel view) {
    // The touch helper is deactivated on attach; onStart and onStop start and stop it.
    refresh();
    touchHelper.setActive(false);
  }

  @Override
  public void goBack() {
    if (showLogout) {
      dispatch(new ViewAction(ViewAction.Type.CONFIRM_LOGOUT));
    } else {
      trackAction(true, "backClicked");
      close(false);
    }
  }

  @Override
  public void onScreenAction(ScreenAction action) {
    super.onScreenAction(action);
    // Every action is assumed to be a UserInfoAction, and a CUSTOM payload a ProfileCommand.
    // Anything else fails the cast.
    ScreenAction state = (UserInfoAction) action;
    if (state.type == UserInfoAction.Type.CUSTOM) {
      ScreenAction licenseState = (ProfileCommand) state.payload;
      if (licenseState.type == ProfileCommand.CommandType.LICENSE_CHANGED) {
        currentLicense = (String) licenseState.payload;
      }
    }
  }

  @Override
  public PendingRequest getPendingRequest() {
    // Returns null when license editing is off or when the edited number equals the stored one,
    // where a missing snapshot counts as a null number.
    if (allowLicenseEdit && !Strings.equal(originalLicense != null ? originalLicense.licenseNumber : null, currentLicense)) {
      // The request is built from originalLicense.copy(), or from a new snapshot when none is
      // stored, and only the license number is set on it.
      ProfileSnapshot snapshot = originalLicense != null ? originalLicense.copy() : new ProfileSnapshot();
      snapshot.licenseNumber = currentLicense;
      return snapshot;
    }
    return null;
  }

  @Override
  public void restoreToggles() {
    super.restoreToggles();
    if (allowLicenseEdit) {
      // Sends currentLicense again after the base toggles are restored, so the view gets the
      // edited number back.
      LicenseEvent event = new LicenseEvent(LicenseEvent.Kind.SET_LICENSE, currentLicense);
      dispatch(new ViewAction(ViewAction.Type.CUSTOM, event));
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    touchHelper.stop();
  }

  @Override
  public void onStart() {
    super.onStart();
    touchHelper.start();
  }
}
