/*
 * A Runnable for a ProfileImagePresenter whose kind chooses an action. Kinds 0 and 2 run an
 * ImageSourceConsumer on the view with kinds 1 and 0. Kind 1 and any other kind show the
 * permission dialog, differing only in the ServiceSupplier kinds they pass: 5 and 6, or 3 and 4.
 */
package app.profile;

import app.base.ActivityContract;
import app.util.Lists;

public final class PermissionDialogRunnable implements Runnable {
  public final int kind;
  public final ProfileImagePresenter host;

  public PermissionDialogRunnable(ProfileImagePresenter host, int kind) {
    this.kind = kind;
    this.host = host;
  }

  @Override
  public final void run() {
    ActivityContract.DialogStyle type = ActivityContract.DialogStyle.ALERT;
    switch (kind) {
      case 0:
        host.runOnView(new ImageSourceConsumer(host, 1));
        return;
      case 1:
        host.showDialog("app_permission_dialog", type,
            new ServiceSupplier(host, 5), new ServiceSupplier(host, 6),
            Lists.newArrayList(new ActivityContract.DialogButton[]{host.cancelButton, host.confirmButton}), host.confirmButton);
        return;
      case 2:
        host.runOnView(new ImageSourceConsumer(host, 0));
        return;
      default:
        host.showDialog("app_permission_dialog", type,
            new ServiceSupplier(host, 3), new ServiceSupplier(host, 4),
            Lists.newArrayList(new ActivityContract.DialogButton[]{host.cancelButton, host.confirmButton}), host.confirmButton);
        return;
    }
  }
}
