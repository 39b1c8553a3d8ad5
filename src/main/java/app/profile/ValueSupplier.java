/*
 * Supplies a value from a LocationAwarePresenter on demand: mode 0 gives the view's permission
 * prompt, and any other mode gives the host.
 */
package app.profile;

import java.util.function.Supplier;

import permissions.PermissionView;
import app.base.ActivityContract;

public final class ValueSupplier implements Supplier {
    public final int mode;
    public final LocationAwarePresenter details;

    @Override
    public final Object get() {
        switch (mode) {

            case 0:
                ActivityContract view = (ActivityContract) this.details.getView();
                // Null when there is no view or the view does not implement PermissionView.
                return view instanceof PermissionView ? ((PermissionView) view).getPermissionPrompt() : null;

            default:
                return details.getHost();
        }
    }

    public ValueSupplier(LocationAwarePresenter presenter, int mode) {
        this.mode = mode;
        this.details = presenter;
    }
}
