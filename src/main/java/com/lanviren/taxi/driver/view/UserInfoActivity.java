/*
 * Binds each view of the user_info layout to a FieldBinder and turns the driver's input into
 * UserInfoActions, which send hands to the presenter. onPresenterEvent applies the presenter's
 * ViewActions back to the same binders. Two paths skip send: a calling code picked in pickCode's
 * dialog goes straight into the presenter's verificationLoader picks, and the confirm button
 * passes the typed code to its numberLookup. phoneService is state that only the presenter sets,
 * and pickCode needs it to be set first. Back is left to the presenter, and finish may open the
 * completed screen before the activity closes.
 */
package com.lanviren.taxi.driver.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanviren.taxi.newdriver.view.DriverRegistrationCompletedActivity;

import app.actions.ProfileCommand;
import app.auth.AuthPresenter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import app.license.LicenseEvent;
import app.userinfo.UserInfoController;
import base.BaseActivity;
import binder.FieldBinder;
import event.UserInfoAction;
import event.UserInfoAction.Type;
import model.ScreenModel;
import movi.taxi.club.conductor.R;
import phone.PhoneNumber;
import phone.PhoneService;
import view.ViewAction;

/**
 * The driver's personal-info form, which a new driver fills in to register: name, e-mail, phone
 * and emergency number with their calling codes, avatar and licence. A changed contact is
 * confirmed with the code the server sent to it. It shows its presenter's ViewActions and
 * LicenseEvents and sends it what the driver does; a saved registration goes on to the
 * registration-completed screen.
 */
public class UserInfoActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, UserInfoController<DriverPaymentState, DriverPaymentChildren>> implements ScreenModel {
    /**
     * One binder per view, all made in onCreate. avatar, phoneCode and emergencyCode act as click
     * targets and the others as text fields; code is made visible by REQUEST_CODE.
     */
    public FieldBinder avatar;
    public FieldBinder name;
    public FieldBinder email;
    public FieldBinder phoneCode;
    public FieldBinder phone;
    public FieldBinder emergencyCode;
    public FieldBinder emergency;
    public FieldBinder license;
    public FieldBinder code;
    /**
     * Null until the presenter's SET_PHONE_SERVICE event; pickCode reads its callingCodes list.
     */
    public PhoneService phoneService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any binder is made, because the binders and findViewById look
        // up their ids in it.
        setContentView(R.layout.user_info);
        avatar = button(R.id.user_avatar, () -> send(Type.EDIT_AVATAR, null));
        name = input(R.id.user_name, Type.NAME_CHANGED);
        email = input(R.id.user_email, Type.EMAIL_CHANGED);
        phone = input(R.id.user_phone, Type.PHONE_CHANGED);
        emergency = input(R.id.user_emergency_phone, Type.EMERGENCY_NUMBER_CHANGED);
        license = new FieldBinder(this, R.id.user_license);
        // The licence has no action type of its own, so its text travels as a CUSTOM action
        // carrying a LICENSE_CHANGED ProfileCommand.
        license.setListener(text -> send(Type.CUSTOM, new ProfileCommand(ProfileCommand.CommandType.LICENSE_CHANGED, text)));
        phoneCode = button(R.id.user_phone_code, () -> pickCode(Type.PICK_PHONE_CODE));
        emergencyCode = button(R.id.user_emergency_code, () -> pickCode(Type.PICK_EMERGENCY_PHONE_CODE));
        code = new FieldBinder(this, R.id.user_code);
        // The confirm button does not go through send; the code field's current text goes straight
        // to the presenter's numberLookup search.
        button(R.id.user_code_confirm, () -> callback.numberLookup.search(code.text()));
        button(R.id.user_save, () -> send(Type.SAVE, null));
    }

    /**
     * Every text change is forwarded as an action of the given type, with the new text as its
     * payload.
     */
    public FieldBinder input(int id, Type type) {
        FieldBinder input = new FieldBinder(this, id);
        input.setListener(text -> send(type, text));
        return input;
    }

    public FieldBinder button(int id, Runnable onClick) {
        FieldBinder button = new FieldBinder(this, id);
        button.setListener(onClick);
        return button;
    }

    /**
     * Every action of the screen leaves through here, wrapped as one UserInfoAction for the
     * presenter's onScreenAction.
     */
    public void send(Type type, Object payload) {
        callback.onScreenAction(new UserInfoAction(type, payload));
    }

    /** Opens the calling-code chooser; the code picked reaches the presenter's loader. */
    public void pickCode(Type type) {
        // The PICK action goes out before the dialog opens. Both pickers push into the same picks
        // stream, and the picked PhoneNumber does not say which field it is for, so this action is
        // the only thing that tells the two apart.
        send(type, null);
        // Labels are built in callingCodes order, so the tapped index i maps back to the same
        // entry: a code 7 at index 0 is shown as "+7", and tapping it emits PhoneNumber(7).
        String[] codes = new String[phoneService.callingCodes.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = "+" + phoneService.callingCodes.get(i);
        }
        new AlertDialog.Builder(this).setItems(codes, (d, i) -> callback.verificationLoader.picks.onNext(new PhoneNumber(phoneService.callingCodes.get(i)))).show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen does not close itself; the presenter decides what
        // back does.
        send(Type.BACK, null);
    }

    @Override
    public void onPresenterEvent(Object event) {
        // Every presenter event is a ViewAction, and the type of its value depends on action.type,
        // as each case's cast shows.
        ViewAction action = (ViewAction) event;
        Object value = action.value;
        switch (action.type) {
            case SHOW_USER_INFO:
                ViewAction.UserPayload user = (ViewAction.UserPayload) value;
                name.setValue(user.name);
                email.setValue(user.email);
                avatar.setValue(user.avatar);
                break;
            case SET_NATIONAL_NUMBER:
                phone.setValue(value);
                break;
            case SET_EMERGENCY_NATIONAL_NUMBER:
                emergency.setValue(value);
                break;
            case SET_PHONE_CODE:
                // A PhoneNumber with code 0 counts as no code, so the field is cleared. A null
                // value or code 0 both set null, while code 44 shows the number.
                phoneCode.setValue(value != null && ((PhoneNumber) value).code != 0 ? value : null);
                break;
            case SET_EMERGENCY_PHONE_CODE:
                emergencyCode.setValue(value != null && ((PhoneNumber) value).code != 0 ? value : null);
                break;
            case SET_PHONE_ENABLED:
                phone.setEnabled((Boolean) value);
                break;
            case SET_EMAIL_ENABLED:
                email.setEnabled((Boolean) value);
                break;
            case SET_EMAIL_VISIBLE:
                email.setVisible((Boolean) value);
                break;
            case SET_PHONE_SERVICE:
                phoneService = (PhoneService) value;
                break;
            case SHOW_USER_NAME_ERROR:
                name.setError(getString(R.string.field_required));
                break;
            case SHOW_USER_PHONE_ERROR:
                phone.setError(getString(R.string.phone_invalid));
                break;
            case SHOW_EMERGENCY_PHONE_ERROR:
                emergency.setError(getString(R.string.phone_invalid));
                break;
            case SHOW_USER_EMAIL_ERROR:
                email.setError(getString(R.string.field_required));
                break;
            case SHOW_IMAGE_LOAD_ERROR:
                Toast.makeText(this, R.string.image_not_available_message, Toast.LENGTH_LONG).show();
                break;
            case SHOW_EDIT_AVATAR_OPTIONS:
                String[] options = {DriverApplication.texts.getTakePhotoText(), DriverApplication.texts.getChoosePhotoText(), DriverApplication.texts.getRemovePhotoText()};
                // With value true all three options show; with false the array is cut to two and
                // the remove option is dropped. Index 2 can only be remove, while 0 and 1 pick
                // ImageSource.values() by position, so the take and choose order here must match
                // that enum's order.
                new AlertDialog.Builder(this).setItems(java.util.Arrays.copyOf(options, (Boolean) value ? 3 : 2), (d, i) -> {
                    if (i == 2) {
                        send(Type.REMOVE_AVATAR, null);
                    } else {
                        send(Type.PICK_AVATAR_SOURCE, ImageSource.values()[i]);
                    }
                }).show();
                break;
            case REQUEST_CODE:
                // The field is emptied before it is shown, so a new code request never starts with
                // an old code.
                code.setValue("");
                code.setVisible(true);
                findViewById(R.id.user_code_confirm).setVisibility(android.view.View.VISIBLE);
                break;
            case SHOW_UPDATE_ACCOUNT_ERROR:
                // The error text is resolved by DriverApplication.texts from the contact error the
                // presenter sent.
                code.setError(DriverApplication.texts.profileErrorMessage(((ViewAction.ContactError) value).error));
                break;
            case SHOW_VERIFICATION_ERROR:
                code.setError(getString(R.string.code_not_checked));
                break;
            case CONFIRM_LOGOUT:
                // Only the OK button signs out, by subscribing to AuthPresenter.signOut; cancel
                // just closes the dialog.
                new AlertDialog.Builder(this).setMessage(R.string.sign_out_question)
                        .setPositiveButton(R.string.General_Ok, (d, i) -> AuthPresenter.signOut(this).subscribe())
                        .setNegativeButton(R.string.General_Cancel, null).show();
                break;
            case CUSTOM:
                showLicense((LicenseEvent) value);
                break;
            default:
                break;
        }
    }

    /**
     * Applies a LicenseEvent, which reaches the screen inside a CUSTOM ViewAction, to the licence
     * binder.
     */
    public void showLicense(LicenseEvent event) {
        switch (event.kind) {
            case ALLOW_LICENSE_EDIT:
                license.setVisible((Boolean) event.value);
                break;
            case SET_LICENSE:
                license.setValue(event.value);
                break;
            case ENABLE_EDIT:
                license.setEnabled((Boolean) event.value);
                break;
            case REQUEST_PHOTO:
                Toast.makeText(this, R.string.photo_required, Toast.LENGTH_LONG).show();
                break;
            default:
                // Any other kind is taken as a missing licence and shows the field-required error.
                license.setError(getString(R.string.field_required));
        }
    }

    /** A registration the server saved goes on to the registration-completed screen. */
    @Override
    public void finish() {
        // The callback check lets finish run when no presenter is attached.
        if (callback != null && callback.isRegistration && callback.getState().getSession().hasProfile) {
            startActivity(new Intent(this, DriverRegistrationCompletedActivity.class));
        }
        super.finish();
    }
}
