/*
 * An RxJava Action that applies a deferred update to a ProfileScreen, chosen by kind: 0 flags a
 * close request and closes, and any other kind clears loading and refreshes it.
 */
package app.profile;

import io.reactivex.functions.Action;

public final class DeferredStateAction implements Action {
  public final int kind;
  public final ProfileScreen presenter;

  public DeferredStateAction(ProfileScreen presenter, int kind) {
    this.kind = kind;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        presenter.closeRequested = true;
        presenter.close();
        return;
      default:
        presenter.loading = false;
        presenter.updateLoadingState();
        return;
    }
  }
}
