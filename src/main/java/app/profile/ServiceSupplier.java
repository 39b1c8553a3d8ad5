/*
 * Supplies a dialog text for a ProfileImagePresenter, picked by the fixed index and read from the
 * presenter's navigation on each get.
 */
package app.profile;

import java.util.function.Supplier;

public final class ServiceSupplier implements Supplier {
    public final int index;
    public final ProfileImagePresenter presenter;

    public ServiceSupplier(ProfileImagePresenter profileImagePresenter, int i) {
        this.index = i;
        this.presenter = profileImagePresenter;
    }

    @Override
    public final Object get() {
        // 0 is the update-error title, 1 and 2 the image-not-available title and message, 3 and 4
        // the permission title and storage message, 5 the permission title, and any other index
        // the camera permission message.
        switch (this.index) {
            case 0:
                return this.presenter.getNavigation().updateProfileErrorTitle();
            case 1:
                return this.presenter.getNavigation().imageNotAvailableTitle();
            case 2:
                return this.presenter.getNavigation().imageNotAvailableMessage();
            case 3:
                return this.presenter.getNavigation().permissionDialogTitle();
            case 4:
                return this.presenter.getNavigation().storagePermissionMessage();
            case 5:
                return this.presenter.getNavigation().permissionDialogTitle();
            default:
                return this.presenter.getNavigation().cameraPermissionMessage();
        }
    }
}
