/*
 * The contract of a screen that edits the driver's data, picks images and can show that a photo is
 * required.
 */
package app.userinfo;

import app.base.ActivityContract;

/**
 * A view that edits the driver's data and can take a photo.
 */
public interface UserInfoView extends ActivityContract, ImageSourcePicker {
    void showPhotoRequired();
}
