/*
 * Presents a car details form built on ProfileEditorBindings. onStart fills the fields from the
 * stored profile's car once, then wires the click handlers, text handlers and hint suppliers,
 * makes the form editable and starts the touch helper. The photo is kept as an ImageReference in
 * photoRequest. A photo dialog choice starts the camera or gallery picker or removes the photo,
 * and setProfileImage replaces it; removal, replacement and onStop release the old reference.
 * Validation flags such as makeInvalid are read by ViewStateSupplier to choose hint texts.
 */
package app.profile;

import domain.ErrorInfo;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.SessionHolder;
import app.image.ImageReference;
import app.image.ImageUtils;
import app.image.ProfileImage;
import app.account.CarInfo;
import app.account.ProfileSnapshot;
import permission.ImagePicker;
import app.processor.ProcessorLease;
import app.session.Session;
import app.touch.TouchHelper;
import app.userinfo.BasePresenter;
import app.userinfo.ErrorMessageSupplier;

public class ProfileEditorPresenter 
    extends BasePresenter<DriverPaymentState, DriverPaymentChildren, ProfileEditorScreen>
{
  public final ProfileEditorBindings bindings;
  public final SessionHolder session;
  public final ActivityContract.EditMode tooltipPosition;
  public final boolean editEnabled;

  public final TouchHelper touchHelper = new TouchHelper(this);

  /**
   * The current car photo; it is released before being replaced or cleared, and in onStop.
   */
  public ImageReference photoRequest;
  /**
   * Set on the first onStart that finds a stored car, so later starts, such as after the photo
   * picker, keep the user's edits.
   */
  public boolean carShown;

  /**
   * Validation flags read by ViewStateSupplier: an invalid flag makes that field's hint appear,
   * and the missing flags choose between the empty-value hint and the range or format hint.
   */
  public boolean yearMissing;

  public boolean makeInvalid;
  public boolean modelInvalid;
  public boolean yearInvalid;
  public boolean vinInvalid;
  public boolean seatsMissing;
  public boolean seatsInvalid;

  public ProfileEditorPresenter(
      ProcessorLease<DriverPaymentState, DriverPaymentChildren> parent, 
      boolean editEnabled,
      ActivityContract.EditMode tooltipPosition)
  {
    super(parent);
    this.editEnabled = editEnabled;
    this.tooltipPosition = tooltipPosition;
    this.session = getState().sessionHolder;
    this.bindings = new ProfileEditorBindings(this);
  }

  @Override
  public void setReadOnly(boolean value) {
    readOnlyState = value;
    refresh();

    // Fields are editable only when the form is not read-only and editing was allowed at
    // construction; e.g. setReadOnly(false) with editEnabled false still locks them.
    boolean editable = !value && editEnabled;

    bindings.timeField.enabled.set(editable);
    bindings.photoField.editable.set(editable);
    bindings.emailField.editable.set(editable);
    bindings.phoneField.editable.set(editable);
    bindings.zipField.editable.set(editable);
    bindings.cityField.editable.set(editable);
    bindings.streetField.editable.set(editable);
    bindings.numberField.editable.set(editable);
    bindings.tagsField.editable.set(editable);
    // The time toggle is the reverse of the fields: it is enabled only while the form is
    // read-only.
    bindings.timeToggle.enabled.set(value);

    // The name binding is shown and enabled whenever the form is not read-only, whatever
    // editEnabled is.
    bindings.nameField.setEnabled(!value);
    bindings.nameField.setVisible(!value);
  }

  @Override
  public void onViewAttached(ProfileEditorScreen view) {
    refresh();
    touchHelper.setActive(false);
  }

  public final void updatePhotoState() {
    bindings.photoField.value.set(photoRequest);
  }

  @Override
  public ActivityContract.EditMode getPopupPosition() {
    // Falls back to defaultPosition when the constructor got no position.
    return tooltipPosition == null ? defaultPosition : tooltipPosition;
  }

  @Override
  public void onStart() {
    super.onStart();
    ProfileSnapshot profile = getState().profile;
    CarInfo p = profile != null ? profile.car : null;
    // With no profile record or car the fields keep their current values and the photo is not reset. The
    // stored car fills them on the first start only, so coming back from the photo picker keeps
    // the edits.
    if (p != null && !carShown) {
      carShown = true;
      // The bindings are filled by position, not by their names: make, model, year, VIN, seats,
      // options and comment go into the email, phone, zip, city, number, tags and street bindings.
      bindings.emailField.text.set(p.make);
      bindings.phoneField.text.set(p.model);
      bindings.zipField.text.set(p.year);
      bindings.cityField.text.set(p.vin);
      Integer number = p.seats;
      // A null or non-positive seat count leaves the number field empty; e.g. 0 seats shows no
      // text.
      bindings.numberField.text.set(number != null && number.intValue() > 0 ? p.seats : null);
      bindings.tagsField.value.set(p.options);
      bindings.streetField.text.set(p.comment);
      // The decoded stored photo becomes photoRequest and is pushed to the photo binding.
      photoRequest = ImageUtils.decode(p.photo);

      updatePhotoState();
    }

    // Handlers and bindings are set on every start, and the kind given to each CarFormAction,
    // CarFormConsumer and ViewStateSupplier chooses its behaviour; e.g. emailToggle's kind 3
    // supplies the make hint only while makeInvalid is set.
    bindings.nameField.onClick = new CarFormAction(this, 0);
    bindings.timeField.value.bind(new ViewStateSupplier(this, 2));
    bindings.timeField.onClick = new CarFormAction(this, 1);
    bindings.photoField.onClick = new CarFormAction(this, 2);
    bindings.emailToggle.value.bind(new ViewStateSupplier(this, 3));
    bindings.emailField.onTextChanged = new CarFormConsumer(this, 2);
    bindings.phoneToggle.value.bind(new ViewStateSupplier(this, 4));
    bindings.phoneField.onTextChanged = new CarFormConsumer(this, 3);
    bindings.zipToggle.value.bind(new ViewStateSupplier(this, 5));
    bindings.zipField.onTextChanged = new CarFormConsumer(this, 4);
    bindings.cityToggle.value.bind(new ViewStateSupplier(this, 0));
    bindings.cityField.onTextChanged = new CarFormConsumer(this, 0);
    bindings.numberToggle.value.bind(new ViewStateSupplier(this, 1));
    bindings.numberField.onTextChanged = new CarFormConsumer(this, 1);
    // Every start resets the form to editable.
    setReadOnly(false);
    touchHelper.start();
  }

  @Override
  public void onDialogResult(String dialogTag, ActivityContract.DialogButton button, ActivityContract.DialogResult payload) {
    // The base class handles the result first; only the editCarPhotoDialog tag is handled here,
    // and any other button on it changes nothing.
    super.onDialogResult(dialogTag, button, payload);
    if (dialogTag.equals("editCarPhotoDialog")) {
      if (button == cameraButton) {
        // Camera and gallery picks each pass two CarFormAction kinds: 3 and 4 for the camera, 5
        // and 6 for the gallery.
        services.imagePicker().pick(ImagePicker.PickerSource.CAMERA, new CarFormAction(this, 3), null, new CarFormAction(this, 4));
      } else if (button == galleryButton) {
        services.imagePicker().pick(ImagePicker.PickerSource.GALLERY, new CarFormAction(this, 5), null, new CarFormAction(this, 6));
      } else if (button == removeButton) {
        // Remove releases any existing reference, clears it and updates the binding; with no
        // photo, only the clear and the update happen.
        if (photoRequest != null) {
          photoRequest.release();
        }
        photoRequest = null;
        updatePhotoState();
      }
    }
  }

  @Override
  public void setProfileImage(ProfileImage photoUrl) {
    if (photoRequest != null) {
      photoRequest.release();
    }
    photoRequest = photoUrl;
    updatePhotoState();
  }

  @Override
  public void onUpdateProfileError(ErrorInfo errorInfo) {
    // Uses ViewStateSupplier kind 8, the profile update error text, and an ErrorMessageSupplier
    // built from errorInfo.
    showDialog("updateProfileErrorDialog", new ViewStateSupplier(this, 8), new ErrorMessageSupplier(this, errorInfo));
  }

  public final Session currentSession() {
    return session.getSession();
  }

  @Override
  public void onStop() {
    super.onStop();
    touchHelper.stop();

    if (photoRequest != null) {
      photoRequest.release();
    }
  }
}
