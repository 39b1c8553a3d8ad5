/*
 * Binds the licence, full-name and photo views plus the save and close buttons, turning each into
 * a ProfileCommand that send hands to the presenter's onScreenAction. The presenter's
 * ProfileEvents come back through onPresenterEvent. It fills the same binders, enables or locks
 * them together and shows the licence error.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;

import app.actions.ProfileCommand;
import app.actions.ProfileCommand.CommandType;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.event.ProfileEvent;
import app.profile.ProfileImagePresenter;
import app.view.ProfileImageView;
import base.BaseActivity;
import binder.FieldBinder;
import movi.taxi.club.conductor.R;

/**
 * The driver's licence number, full name and photo: it shows its presenter's ProfileEvents and
 * sends it the driver's ProfileCommands (edits, the photo, save and close).
 */
public class DriverProfileImageActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ProfileImagePresenter> implements ProfileImageView {
    public FieldBinder photo;
    public FieldBinder license;
    public FieldBinder fullName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_profile_image);
        photo = new FieldBinder(this, R.id.profile_photo);
        photo.setListener(() -> send(CommandType.EDIT_IMAGE, null));
        license = new FieldBinder(this, R.id.profile_license);
        license.setListener(text -> send(CommandType.LICENSE_CHANGED, text));
        fullName = new FieldBinder(this, R.id.profile_full_name);
        fullName.setListener(text -> send(CommandType.NAME_CHANGED, text));
        // Save and close keep no binder, since nothing changes them later.
        new FieldBinder(this, R.id.profile_save).setListener(() -> send(CommandType.SAVE, null));
        new FieldBinder(this, R.id.profile_close).setListener(() -> send(CommandType.EXIT, null));
    }

    public void send(CommandType type, Object payload) {
        callback.onScreenAction(new ProfileCommand(type, payload));
    }

    @Override
    public void onPresenterEvent(Object event) {
        // The value is a Boolean for ALLOW_EDIT and for the error case; for the SET cases it goes
        // to the binder as it is.
        ProfileEvent shown = (ProfileEvent) event;
        switch (shown.type) {
            case ALLOW_EDIT:
                // One boolean enables or locks all three fields together.
                license.setEnabled((Boolean) shown.value);
                fullName.setEnabled((Boolean) shown.value);
                photo.setEnabled((Boolean) shown.value);
                break;
            case SET_LICENSE:
                license.setValue(shown.value);
                break;
            case SET_FULL_NAME:
                fullName.setValue(shown.value);
                break;
            case SET_PROFILE_IMAGE:
                photo.setValue(shown.value);
                break;
            default:
                // Any other event type is read as the licence check: true shows the field-required
                // error, and false clears it with null.
                license.setError((Boolean) shown.value ? getString(R.string.field_required) : null);
        }
    }

    /** Nothing asks the view for these. */
    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public String getCaption() {
        return null;
    }
}
