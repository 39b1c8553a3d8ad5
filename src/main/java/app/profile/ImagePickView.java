/*
 * Joins the activity contract with image source picking, and adds a listener for the pick and
 * remove clicks.
 */
package app.profile;

import app.base.ActivityContract;
import app.userinfo.ImageSourcePicker;

/**
 * A view that lets the driver pick or remove an image.
 */
public interface ImagePickView extends ActivityContract, ImageSourcePicker {

    /** The view's pick and remove clicks. */
    interface Listener {
        void onPick();

        void onRemove();
    }
}
