package app.profile;

import java.util.function.Supplier;

/**
 * Indices form title and message pairs: 0 and 1 load error, 2 and 3 save error, 4 and 5 image not
 * available, 6 and 7 sync error.
 */
public final class ProfileSupplier implements Supplier {
    public final int index;
    public final ProfileScreen screen;

    public ProfileSupplier(ProfileScreen profileScreen, int i) {
        this.index = i;
        this.screen = profileScreen;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return this.screen.getStrings().loadErrorTitle();
            case 1:
                return this.screen.getStrings().loadErrorMessage();
            case 2:
                return this.screen.getStrings().saveErrorTitle();
            case 3:
                return this.screen.getStrings().saveErrorMessage();
            case 4:
                return this.screen.getStrings().imageNotAvailableTitle();
            case 5:
                return this.screen.getStrings().imageNotAvailableMessage();
            case 6:
                return this.screen.getStrings().syncErrorTitle();
            case 7:
                return this.screen.getStrings().syncErrorMessage();
            // 8 and 9 give the storage permission pair, and 10 and 11 the camera permission pair.
            // DialogRunnable uses indices 8 to 11.
            case 8:
                return this.screen.getStrings().permissionDialogTitle();
            case 9:
                return this.screen.getStrings().storagePermissionMessage();
            case 10:
                return this.screen.getStrings().permissionDialogTitle();
            // Index 11 and any higher index return the camera permission message.
            default:
                return this.screen.getStrings().cameraPermissionMessage();
        }
    }
}
