/*
 * Applies one kind of emitted value to a CarFormScreen, chosen by mode: a dialog title, a
 * profile-loaded signal, a reset signal, an edit permission, or an optional price estimate. Each
 * case writes screen fields and then refreshes the form parts that show them. This keeps the rows
 * in step with the DriverPaymentState.
 */
package app.profile;

import java.util.Objects;
import java.util.Optional;

import app.dispatch.DriverPaymentState;

import common.Signal;
import messages.DriverProfile;
import messages.EditPermission;
import model.PriceEstimate;
import app.form.FormBinder;

public final class StateConsumer implements io.reactivex.functions.Consumer {

    public final CarFormScreen screen;

    public final int mode;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
        case 0: {
            CarFormScreen formScreen = screen;
            String title = formScreen.dialogTitle = (String) obj;
            boolean visible = true;
            // A null title hides the verify button; any other string, even an empty one, shows it.
            if (title == null) {
                visible = false;
            }
            formScreen.formFields.verifyButton.setVisible(visible);
            return;
        }
        case 1: {
            CarFormScreen formScreen = screen;
            Signal signal = (Signal) obj;
            DriverProfile profile = ((DriverPaymentState) formScreen.getState()).user;
            // Binds the state's profile, then copies the user's name into the title field and the
            // user's payout ids into the selector.
            formScreen.bindCar(((DriverPaymentState) formScreen.getState()).profile);
            FormBinder<CarFormView, CarFormView>.TextInput nameRow = formScreen.formFields.titleField;
            String name = profile.name;
            nameRow.content.set(name);
            formScreen.validator.setItems(profile.payoutIds);
            return;
        }
        case 2: {
            CarFormScreen formScreen = screen;
            Signal signal = (Signal) obj;
            formScreen.bindCar(null);
            formScreen.estimate = null;
            PayoutSelector selector = formScreen.validator;
            // Empties the selector's list and its id map together, then marks all as selected.
            selector.items.clear();
            selector.itemsById.clear();
            selector.allSelected = true;
            return;
        }
        case 3: {
            CarFormScreen formScreen = screen;
            EditPermission permission = (EditPermission) obj;
            boolean editable = false;
            Objects.requireNonNull(formScreen);
            // A null permission, or allowed set to false, leaves the screen read-only.
            if (permission != null && permission.allowed.booleanValue()) {
                editable = true;
            }
            formScreen.isEditable = editable;
            formScreen.refreshButtons();
            DriverProfile profile = ((DriverPaymentState) formScreen.getState()).user;
            // When editing is allowed and no estimate exists yet, a zero amount in the user's
            // currency is set, so the mileage field has a value to show.
            if (formScreen.isEditable && formScreen.estimate == null && profile != null) {
                formScreen.estimate = new PriceEstimate(Long.valueOf(0L), profile.currency);
                formScreen.formFields.mileageField.content.refresh();
            }
            return;
        }
        default: {
            CarFormScreen formScreen = screen;
            Optional optional = (Optional) obj;
            Objects.requireNonNull(formScreen);
            // An empty Optional clears the estimate; the field is refreshed either way.
            formScreen.estimate = (PriceEstimate) optional.orElse(null);
            formScreen.formFields.mileageField.content.refresh();
            return;
        }
        }
    }

    public StateConsumer(CarFormScreen formScreen, int mode) {
        this.mode = mode;
        this.screen = formScreen;
    }
}
