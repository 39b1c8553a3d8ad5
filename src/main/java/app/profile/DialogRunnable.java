/*
 * Runs one of four profile-screen actions chosen by the index fixed at construction, so one class
 * can serve as several callbacks. Indexes 0 and 2 ask the screen's view to obtain an image, from
 * the camera and the gallery respectively, through ImagePickConsumer. Index 1 and every other
 * value show the "app_permission_dialog" alert, with its title and message supplied by
 * ProfileSupplier.
 */
package app.profile;

import app.base.ActivityContract;
import app.util.Lists;

public final class DialogRunnable implements Runnable {
    public final int index;
    public final ProfileScreen screen;

    public DialogRunnable(ProfileScreen profileScreen, int i) {
        this.index = i;
        this.screen = profileScreen;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                ProfileScreen profileScreen = this.screen;
                profileScreen.runOnView(new ImagePickConsumer(profileScreen, 1));
                return;
            case 1:
                ProfileScreen profileScreen2 = this.screen;
                // ProfileSupplier 10 and 11 yield the permission title and camera message; the
                // default branch below uses 8 and 9, the storage message.
                profileScreen2.showDialog("app_permission_dialog", ActivityContract.DialogStyle.ALERT, new ProfileSupplier(profileScreen2, 10), new ProfileSupplier(profileScreen2, 11), Lists.newArrayList(new ActivityContract.DialogButton[]{profileScreen2.settingsButton, profileScreen2.cancelButton}), profileScreen2.cancelButton);
                return;
            case 2:
                ProfileScreen profileScreen3 = this.screen;
                profileScreen3.runOnView(new ImagePickConsumer(profileScreen3, 0));
                return;
            default:
                ProfileScreen profileScreen4 = this.screen;
                profileScreen4.showDialog("app_permission_dialog", ActivityContract.DialogStyle.ALERT, new ProfileSupplier(profileScreen4, 8), new ProfileSupplier(profileScreen4, 9), Lists.newArrayList(new ActivityContract.DialogButton[]{profileScreen4.settingsButton, profileScreen4.cancelButton}), profileScreen4.cancelButton);
                return;
        }
    }
}
