/*
 * An RxJava Action bound to one record key of a ProfileScreen. Kind 0 removes the record and
 * refreshes the view, but only while the screen is active. Any other kind drops the key from
 * pendingKeys.
 */
package app.profile;

import io.reactivex.functions.Action;

public final class ValueAction implements Action {
  public final int kind;
  public final ProfileScreen presenter;
  public final String key;

  public ValueAction(ProfileScreen presenter, String key, int kind) {
    this.kind = kind;
    this.presenter = presenter;
    this.key = key;
  }
  
  @Override
  public final void run() {
    switch (kind) {
      case 0:
        if (presenter.isActive()) {
          presenter.onRecordRemoved(key);
          presenter.refreshView();
        }
        return;
      default:
        presenter.pendingKeys.remove(key);
        return;
    }
  }
}
