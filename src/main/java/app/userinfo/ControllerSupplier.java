/*
 * Supplies one of three values from a ControllerOwner, chosen by the kind fixed at construction:
 * kind 0 gives the presenter's state, kind 1 the active controller's profile, and any other kind
 * the presenter itself. Each get() reads the owner again rather than caching.
 */
package app.userinfo;

import account.ProfileScreen;
import app.base.ActivityContract;
import java.util.function.Supplier;

public final class ControllerSupplier implements Supplier {

    public final ControllerOwner controller;
    public final int kind;

    public ControllerSupplier(ControllerOwner controllerOwner, int i) {
        this.kind = i;
        this.controller = controllerOwner;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.controller.getPresenter().getState();
            case 1:
                ActivityContract controller = (ActivityContract) this.controller.getActiveController();
                Object obj = null;
                // An active controller that is not a ProfileScreen yields null.
                if (controller instanceof ProfileScreen) {
                    obj = ((ProfileScreen) controller).getProfile();
                }
                return obj;
            default:
                return this.controller.getPresenter();
        }
    }

}
