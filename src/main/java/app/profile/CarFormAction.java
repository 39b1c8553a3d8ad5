/*
 * Runs one car-form action, chosen by kind, against a ProfileEditorPresenter. Kind 0 closes
 * without saving, 1 checks the form and saves the car, 2 offers photo choices, 3 and 5 ask the
 * view for a camera or gallery image through CarFormConsumer, and 4 and any other kind show a
 * permission dialog. The save path reads the presenter's bindings and marks the first bad field
 * through its invalid flags and toggles. Only when every check passes does it build a CarInfo and
 * pass a changed profile to updateProfile.
 */
package app.profile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.account.CarInfo;
import app.account.ProfileSnapshot;
import app.binding.InputBinding;
import app.codec.ImageCodec;
import app.image.ImageUtils;
import app.numbers.Numbers;
import app.base.ActivityContract;
import app.util.Clock;
import app.util.Lists;
import app.util.Strings;

public final class CarFormAction implements Runnable {
	/**
	 * Selects the branch of run; any value outside 0 to 5 takes the default permission dialog.
	 */
	public final int kind;
	public final ProfileEditorPresenter presenter;

	@Override
	public final void run() {
		ActivityContract.DialogStyle style = ActivityContract.DialogStyle.ALERT;
		int action = kind;
		int valid = 0;
		switch (action) {
			default: {
				ProfileEditorPresenter presenter = this.presenter;
				// The content comes from ViewStateSupplier kinds 11 and 12; case 4 shows the same
				// dialog with kinds 9 and 10.
				presenter.showDialog("app_permission_dialog", style, new ViewStateSupplier(presenter, 11), new ViewStateSupplier(presenter, 12), Lists.newArrayList(new ActivityContract.DialogButton[]{presenter.settingsButton, presenter.cancelButton}), presenter.cancelButton);
				return;
			}
			case 2: {
				ProfileEditorPresenter presenter = this.presenter;
				ArrayList list = Lists.newArrayList(new ActivityContract.DialogButton[]{presenter.cameraButton, presenter.galleryButton, presenter.cancelButton});
				if (presenter.photoRequest != null) {
					// Remove is inserted at index 2, just before cancel, only when a photo is
					// already chosen, giving camera, gallery, remove, cancel.
					list.add(2, presenter.removeButton);
				}
				presenter.showDialog("editCarPhotoDialog", ActivityContract.DialogStyle.ACTION_LIST, null, null, list, presenter.cancelButton);
				return;
			}
			case 1: {
					ProfileEditorPresenter presenter = this.presenter;
					// zipField holds the year here; a null from validOrNull is treated as a
					// missing year by the checks below.
					Integer index = Numbers.validOrNull((Integer) presenter.bindings.zipField.text.value);
					Integer option = (Integer) presenter.bindings.numberField.text.value;
					Clock instant = presenter.processor.clock;
					Objects.requireNonNull(instant);
					long currentTime = instant.now();
					Date today = new Date(currentTime);
					// Date.getYear counts from 1900, so adding 1900 gives the calendar year of the
					// presenter's clock.
					int currentYear = today.getYear() + 1900;
					// The labeled block stops at the first failing check; valid becomes 1 only
					// when every check passes.
					validation: {
						// A required photo that is missing only alerts the view; no field flag is
						// set and nothing is saved.
						if (presenter.getState().settings.carPhotoRequired && presenter.photoRequest == null) {
							if (presenter.getView() != null) {
								((ProfileEditorScreen)presenter.getView()).showPhotoRequired();
							}
						} else {
							InputBinding field;
							// Checks run in a fixed order: emailField, phoneField, year,
							// cityField, seats. The first failure sets its invalid flag, refreshes
							// its toggle and focuses its field, and later fields go unchecked.
							if (Strings.emptyToNull((String) presenter.bindings.emailField.text.value) == null) {
								presenter.makeInvalid = true;
								presenter.bindings.emailToggle.value.refresh();
								field = presenter.bindings.emailField;
							} else if (Strings.emptyToNull((String) presenter.bindings.phoneField.text.value) == null) {
								presenter.modelInvalid = true;
								presenter.bindings.phoneToggle.value.refresh();
								field = presenter.bindings.phoneField;
							} else if (index == null) {
								presenter.yearInvalid = true;
								presenter.yearMissing = true;
								presenter.bindings.zipToggle.value.refresh();
								field = presenter.bindings.zipField;
							} else if (index > currentYear + 1 || index < currentYear - 50) {
								presenter.yearInvalid = true;
								presenter.yearMissing = false;
								presenter.bindings.zipToggle.value.refresh();
								field = presenter.bindings.zipField;
							} else if (Strings.emptyToNull((String) presenter.bindings.cityField.text.value) == null) {
								presenter.vinInvalid = true;
								presenter.bindings.cityToggle.value.refresh();
								field = presenter.bindings.cityField;
							} else if (option == null) {
								presenter.seatsInvalid = true;
								presenter.seatsMissing = true;
								presenter.bindings.numberToggle.value.refresh();
								field = presenter.bindings.numberField;
							} else {
								// Seats must be 1 to 50; this branch focuses its own field and
								// breaks, so the shared requestFocus below is skipped.
								if (option < 1 || option > 50) {
									presenter.seatsInvalid = true;
									presenter.seatsMissing = false;
									presenter.bindings.numberToggle.value.refresh();
									field = presenter.bindings.numberField;
									field.requestFocus();
									break validation;
								} else {
									valid = 1;
								}
								break validation;
							}
							field.requestFocus();
						}
					}
					if (valid != 0) {
						// The values are read again from the bindings rather than reused from the
						// checks above.
						String make = Strings.emptyToNull((String) presenter.bindings.emailField.text.value);
						String model = Strings.emptyToNull((String) presenter.bindings.phoneField.text.value);
						Integer year = Numbers.validOrNull((Integer) presenter.bindings.zipField.text.value);
						String vin = Strings.emptyToNull((String) presenter.bindings.cityField.text.value);
						String comment = Strings.emptyToNull((String) presenter.bindings.streetField.text.value);
						Integer seats = (Integer) presenter.bindings.numberField.text.value;
						List options = presenter.bindings.tagsField.value.value;
						CarInfo carInfo = new CarInfo(
								make, model, vin, seats, year
						);
						// An empty options list is stored as null, the same as no list.
						carInfo.options = options == null || options.size() == 0 ? null : options;
						carInfo.comment = comment;
						// A driver with no profile record yet saves the car in a new one.
						ProfileSnapshot user = presenter.getState().profile;
						CarInfo userCarinfo = user != null ? user.car : null;
						try {
							// If encoding fails the save stops. The chosen photo is reset to the
							// saved car's photo, or to null without a saved car, the photo state
							// is redrawn and a dialog is shown.
							carInfo.photo = ImageCodec.encode(presenter.photoRequest);
						} catch (IOException e) {
							presenter.logger.error(e, "Error on load data from car imageData.");
							presenter.photoRequest = userCarinfo != null ? ImageUtils.decode(user.car.photo) : null;
							presenter.updatePhotoState();
							presenter.showDialog("imageNotAvailableDialog", new ViewStateSupplier(presenter, 6), new ViewStateSupplier(presenter, 7));
							return;
						}
						// A change is detected by comparing toString output. An unchanged car just
						// closes with true; a new or different car is set on a copy of the
						// profile, or on a new ProfileSnapshot, and passed to updateProfile.
						if (userCarinfo == null || !carInfo.toString().equals(userCarinfo.toString())) {
							ProfileSnapshot newUser = user != null ? user.copy() : new ProfileSnapshot();
							newUser.car = carInfo;
							presenter.updateProfile(newUser, null, null, null);
						} else {
							presenter.close(true);
						}
						return;
					}
					return;
			}
			case 3: {
				ProfileEditorPresenter presenter = this.presenter;
				presenter.runOnView(new CarFormConsumer(presenter, 6));
				return;
			}
			case 4: {
				ProfileEditorPresenter presenter = this.presenter;
				presenter.showDialog("app_permission_dialog", style, new ViewStateSupplier(presenter, 9), new ViewStateSupplier(presenter, 10), Lists.newArrayList(new ActivityContract.DialogButton[]{presenter.settingsButton, presenter.cancelButton}), presenter.cancelButton);
				return;
			}
			case 5: {
				ProfileEditorPresenter presenter = this.presenter;
				presenter.runOnView(new CarFormConsumer(presenter, 5));
				return;
			}
			case 0: {
				// Kind 0 closes with false, unlike the unchanged-save path, which closes with
				// true.
				this.presenter.close(false);
				return;
			}
		}
	}

	public CarFormAction(ProfileEditorPresenter presenter, int kind) {
		this.kind = kind;
		this.presenter = presenter;
	}
}
