/*
 * When run, clears the controller's busy flag and then hides its progress.
 */
package app.userinfo;

import io.reactivex.functions.Action;

/**
 * Runs when UserInfoController's emergency-number update ends: the form is no longer busy.
 */
public final class ControllerAction implements Action {
    public final UserInfoController controller;
    public final int kind;

    public ControllerAction(UserInfoController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.busy = false;
        controller.hideProgress();
    }
}
