/*
 * RxJava completion action that, depending on kind, clears the presenter's current or pending
 * task, drops its busy flag and redraws the view.
 */
package app.booking;

import io.reactivex.functions.Action;

public final class ClearFieldRunnable
  implements Action {
  public final int kind;
  public final CardListPresenter owner;

  public ClearFieldRunnable(CardListPresenter owner, int kind) {
    this.kind = kind;

    this.owner = owner;
  }

  @Override
  public final void run() {
    // Kind 0 clears currentTask, and any other kind clears pendingTask.
    if (kind == 0) {
      CardListPresenter it = owner;

      it.currentTask = null;
      it.busy = false;
      it.updateView();
    } else {
      CardListPresenter it = owner;

      it.pendingTask = null;
      it.busy = false;
      it.updateView();
    }
  }
}
