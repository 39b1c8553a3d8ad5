/*
 * Supplies a dialog text for a ProfileScreen, chosen by the index fixed at construction; the text
 * is read from the screen's navigation each time get is called.
 */
package app.profile;

import java.util.function.Supplier;

public final class ProfileSupplier implements Supplier {
    public final int index;
    public final ProfileScreen screen;

    public ProfileSupplier(ProfileScreen profileScreen, int i) {
        this.index = i;
        this.screen = profileScreen;
    }

    @Override
    public final Object get() {
        // Even indexes give titles and the next odd index the matching message: 0 and 1 load
        // error, 2 and 3 save error, 4 and 5 image not available, 6 and 7 sync error, 8 and 9
        // storage permission, 10 and 11 camera permission. Any index above 10, or any negative
        // index, returns the camera permission message.
        switch (this.index) {
            case 0:
                return this.screen.getNavigation().loadErrorTitle();
            case 1:
                return this.screen.getNavigation().loadErrorMessage();
            case 2:
                return this.screen.getNavigation().saveErrorTitle();
            case 3:
                return this.screen.getNavigation().saveErrorMessage();
            case 4:
                return this.screen.getNavigation().imageNotAvailableTitle();
            case 5:
                return this.screen.getNavigation().imageNotAvailableMessage();
            case 6:
                return this.screen.getNavigation().syncErrorTitle();
            case 7:
                return this.screen.getNavigation().syncErrorMessage();
            case 8:
                return this.screen.getNavigation().permissionDialogTitle();
            case 9:
                return this.screen.getNavigation().storagePermissionMessage();
            case 10:
                return this.screen.getNavigation().permissionDialogTitle();
            default:
                return this.screen.getNavigation().cameraPermissionMessage();
        }
    }
}
