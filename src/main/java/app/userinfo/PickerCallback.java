/*
 * Carries out the outcome of an image access request against the controller.
 */
package app.userinfo;

import view.ViewAction;

/**
 * The answer to UserInfoController's image request: kind 0 (access granted) has the view take
 * an image from the source, kind 1 (denied) shows that no image could be loaded.
 */
public final class PickerCallback implements Runnable {
    public final UserInfoController controller;
    public final ImageSourcePicker.ImageSource source;
    public final int kind;

    public PickerCallback(UserInfoController controller, ImageSourcePicker.ImageSource source, int kind) {
        this.controller = controller;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The view call is logged and, through runOnView, queued until a view attaches if none is
        // attached. The view must implement ImageSourcePicker.
        if (kind == 0) {
            controller.logViewCall("obtainImageData", source);
            controller.runOnView(view -> ((ImageSourcePicker) view).obtainImageData(source));
        } else {
            controller.dispatch(new ViewAction(ViewAction.Type.SHOW_IMAGE_LOAD_ERROR));
        }
    }
}
