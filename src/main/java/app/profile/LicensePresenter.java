package app.profile;

import app.account.SaveRequest;
import app.account.UserInfo;
import app.action.ProfileAction;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.event.ScreenAction;
import app.license.LicenseEvent;
import app.licensing.LicenseChange;
import app.model.ProfileSettings;
import app.model.ProfileSnapshot;
import app.processor.ProcessorLease;
import app.profileevent.ProfileEvent;
import app.touch.TouchHelper;
import app.userinfo.UserInfoController;
import app.util.Strings;
import app.view.LicenseView;

public class LicensePresenter extends UserInfoController<DriverPaymentState, DriverPaymentChildren> {
  public final TouchHelper touchHelper = new TouchHelper(this);
  public final boolean editEnabled;
  public final boolean allowLicenseEdit;
  public final boolean showLogout;

  public ProfileSnapshot originalLicense;
  public String currentLicense;

  public LicensePresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, 
      UserInfo userInfo, 
      boolean showSaveButton, 
      boolean showSkipButton, 
      boolean showPromoButton, 
      boolean showPhotoButton, 
      boolean editEnabled, 
      ActivityContract.EditMode popupPosition, 
      boolean allowLicenseEdit) 
  {
    super(lease, userInfo, true, showSaveButton, showSkipButton, showPromoButton, showPhotoButton, popupPosition, null);
    this.allowLicenseEdit = allowLicenseEdit;
    // With the skip button shown, back asks to confirm logout instead of closing.
    this.showLogout = showSkipButton;
    this.editEnabled = editEnabled;

    // Events go out in order: the allow flag, the license (only when allowed and a snapshot
    // exists), the edit flag, then the email and phone flags.
    LicenseEvent enableEvent = new LicenseEvent(LicenseEvent.Kind.ALLOW_LICENSE_EDIT, allowLicenseEdit);
    sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, enableEvent));

    if (allowLicenseEdit) {
      originalLicense = (ProfileSnapshot) getState().profile;
      // With no profile snapshot, currentLicense stays null, and validation then asks for a
      // license.
      if (originalLicense != null) {
        currentLicense = originalLicense.licenseNumber;
        LicenseEvent setEvent = new LicenseEvent(LicenseEvent.Kind.SET_LICENSE, currentLicense);
        sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, setEvent));
      }
    }

    LicenseEvent editEvent = new LicenseEvent(LicenseEvent.Kind.ENABLE_EDIT, editEnabled);
    sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, editEvent));
    // emailEnabled and phoneEnabled are inherited. They are read here, after the super constructor
    // has run.
    sendAction(new ProfileAction(ProfileAction.Kind.SET_EMAIL_ENABLED, emailEnabled));
    sendAction(new ProfileAction(ProfileAction.Kind.SET_PHONE_ENABLED, phoneEnabled));
  }

  @Override
  public boolean validateInput() {
    if (!super.validateInput()) {
      return false;
    }

    LicenseEvent requestEvent;

    // The photo is checked before the license, so at most one request event is sent per call.
    if (((ProfileSettings) getState().settings).photoRequired && pendingPhoto == null) {
      requestEvent = new LicenseEvent(LicenseEvent.Kind.REQUEST_PHOTO);
      sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, requestEvent));
      return false;
    }

    // An empty license counts as missing.
    if (allowLicenseEdit && Strings.emptyToNull(currentLicense) == null) {
      requestEvent = new LicenseEvent(LicenseEvent.Kind.REQUEST_LICENSE);
      sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, requestEvent));
      return false;
    }

    return true;
  }

  @Override
  public void onViewAttached(LicenseView view) {
    refresh();
    touchHelper.setActive(false);
  }

  @Override
  public void onBackClicked() {
    if (showLogout) {
      sendAction(new ProfileAction(ProfileAction.Kind.CONFIRM_LOGOUT));
    } else {
      trackEvent(true, "backClicked");
      closeScreen(false);
    }
  }

  @Override
  public void onStateChanged(ScreenAction action) {
    super.onStateChanged(action);
    // Every action is assumed to be a ProfileEvent, and a CUSTOM payload a LicenseChange. Anything
    // else fails the cast.
    ScreenAction state = (ProfileEvent) action;
    if (state.kind == ProfileEvent.Kind.CUSTOM) {
      ScreenAction licenseState = (LicenseChange) state.payload;
      if (licenseState.kind == LicenseChange.Kind.LICENSE_CHANGED) {
        currentLicense = (String) licenseState.payload;
      }
    }
  }

  @Override
  public SaveRequest buildSaveRequest() {
    // Only a changed license produces a request. The copy leaves originalLicense untouched. Null
    // means there is nothing to save.
    if (allowLicenseEdit && !Strings.equalsSafe(originalLicense.licenseNumber, currentLicense)) {
      ProfileSnapshot snapshot = originalLicense.copy();
      snapshot.licenseNumber = currentLicense;
      return snapshot;
    }
    return null;
  }

  @Override
  public void onRestore() {
    super.onRestore();
    if (allowLicenseEdit) {
      // Sends the possibly edited license again, so the restored view shows it rather than the
      // original.
      LicenseEvent event = new LicenseEvent(LicenseEvent.Kind.SET_LICENSE, currentLicense);
      sendAction(new ProfileAction(ProfileAction.Kind.CUSTOM, event));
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
