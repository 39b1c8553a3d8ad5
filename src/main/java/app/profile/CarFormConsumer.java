/*
 * Callback that receives either the view or a field's new value, depending on kind. Kind 5 asks
 * the view for a gallery image, and kind 6 or any other unlisted kind asks for a camera image,
 * each after logging the view call. Kinds 0 to 4 each clear one invalid flag set by
 * CarFormAction's checks and refresh its toggle, so the error goes away once that field changes.
 */
package app.profile;

import java.util.Objects;
import java.util.function.Consumer;

import app.userinfo.ImageSourcePicker;
import app.userinfo.ScreenPresenter;

public final class CarFormConsumer implements Consumer {
	public final int kind;
	public final ProfileEditorPresenter presenter;

	@Override
	public final void accept(Object obj) {
			ProfileEditorScreen selectedScreen;
		switch (kind) {
			default: {
				// obj must be a ProfileEditorScreen or the cast throws.
				selectedScreen = (ProfileEditorScreen)obj;
				ScreenPresenter screenPresenter = this.presenter;
				Objects.requireNonNull(screenPresenter);
				screenPresenter.logViewCall("obtainImageData", new Object[]{ImageSourcePicker.ImageSource.CAMERA});
				selectedScreen.obtainImageData(ImageSourcePicker.ImageSource.CAMERA);
				return;
			}
			case 5: {
				selectedScreen = (ProfileEditorScreen)obj;
				ScreenPresenter screenPresenter = this.presenter;
				Objects.requireNonNull(screenPresenter);
				screenPresenter.logViewCall("obtainImageData", new Object[]{ImageSourcePicker.ImageSource.GALLERY});
				selectedScreen.obtainImageData(ImageSourcePicker.ImageSource.GALLERY);
				return;
			}
			case 0: {
				// The new value is cast but not used, so any edit clears the flag, even one that
				// leaves the field empty.
				String value = (String)obj;
				ProfileEditorPresenter presenter = this.presenter;
				presenter.vinInvalid = false;
				presenter.bindings.cityToggle.value.refresh();
				return;
			}
			case 3: {
				String value2 = (String)obj;
				ProfileEditorPresenter presenter = this.presenter;
				presenter.modelInvalid = false;
				presenter.bindings.phoneToggle.value.refresh();
				return;
			}
			case 1: {
				Integer valueInt2 = (Integer)obj;
				ProfileEditorPresenter presenter = this.presenter;
				presenter.seatsInvalid = false;
				presenter.bindings.numberToggle.value.refresh();
				return;
			}
			case 4: {
				Integer valueInt = (Integer)obj;
				ProfileEditorPresenter presenter = this.presenter;
				presenter.yearInvalid = false;
				presenter.bindings.zipToggle.value.refresh();
				return;
			}
			case 2: {
				String value3 = (String)obj;
				ProfileEditorPresenter presenter = this.presenter;
				presenter.makeInvalid = false;
				presenter.bindings.emailToggle.value.refresh();
				return;
			}
		}
	}

	public CarFormConsumer(ProfileEditorPresenter presenter, int kind) {
		this.kind = kind;
		// Every kind stores the presenter the same way; the switch affects only which branch runs.
		switch (kind) {
			default: {
				this.presenter = presenter;
				return;
			}
			case 6: {
				this.presenter = presenter;
				return;
			}
			case 0: {
				this.presenter = presenter;
				return;
			}
			case 3: {
				this.presenter = presenter;
				return;
			}
			case 5: {
				this.presenter = presenter;
				return;
			}
			case 2: {
				this.presenter = presenter;
				return;
			}
			case 1: {
				this.presenter = presenter;
				return;
			}
		}
	}
}
