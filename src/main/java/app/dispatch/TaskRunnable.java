/*
 * RxJava completion action that resets one of several presenters, windows, observers or
 * controllers once their work ends. Each constructor fixes a selector for its argument type, and
 * run casts target back to that type, so selector and target stay paired when built through these
 * constructors. Many branches switch off busy or progress state, clear a stored subscription or
 * task reference, and then refresh the view.
 */
package app.dispatch;

import java.util.function.Consumer;

import app.lifecycle.ListenerRegistry;
import app.order.presenter.TaxiOrderPresenter;
import app.profile.PayoutPresenter;

import app.ride.RidePresenter;

import app.screens.ProgressScreen;

import app.windows.DispatchWindow;
import app.windows.MapWindow;

import io.reactivex.functions.Action;

public final class TaskRunnable
  implements Action {
  /**
   * Fixed by the constructor, and both fields are final, so one instance always resets the same
   * target in the same way.
   */
  public final int selector;
  public final Object target;

  public TaskRunnable(SubscriptionState target) {
    this.selector = 0;
    this.target = target;
  }

  public TaskRunnable(PayoutPresenter target) {
    this.selector = 1;
    this.target = target;
  }

  public TaskRunnable(app.tasks.TaskHandler target) {
    this.selector = 2;
    this.target = target;
  }

  public TaskRunnable(app.tasks.TaskObserver target) {
    this.selector = 3;
    this.target = target;
  }

  public TaskRunnable(RidePresenter target) {
    this.selector = 4;
    this.target = target;
  }

  public TaskRunnable(ProgressScreen target) {
    this.selector = 5;
    this.target = target;
  }

  public TaskRunnable(Consumer target) {
    this.selector = 6;
    this.target = target;
  }

  public TaskRunnable(TaxiOrderPresenter target) {
    this.selector = 7;
    this.target = target;
  }

  public TaskRunnable(MapWindow target) {
    this.selector = 8;
    this.target = target;
  }

  public TaskRunnable(DispatchWindow.Listener target) {
    this.selector = 9;
    this.target = target;
  }

  public TaskRunnable(app.sync.SyncController target) {
    this.selector = 10;
    this.target = target;
  }

  public TaskRunnable(app.status.StatusPresenter target) {
    this.selector = 11;
    this.target = target;
  }

  public TaskRunnable(app.panel.PanelPresenter target) {
    this.selector = 12;
    this.target = target;
  }

  @Override
  public final void run() {
    if (this.selector == 0)
      ((SubscriptionState)target).completable = null;
    else if (this.selector == 1)
    {
      PayoutPresenter presenter = (PayoutPresenter) target;

      // A fresh InitialState replaces the presenter's state before items, buttons and toolbar are
      // redrawn from it.
      presenter.state = presenter.new InitialState();
      presenter.updateItems();
      presenter.updateButtons();
      presenter.updateToolbarButton();
    } else if (this.selector == 2)
      ((app.tasks.TaskHandler) target).onFinished();
    else if (this.selector == 3)
      ((app.tasks.TaskObserver) target).onFinished();
    else if (this.selector == 4) {
      RidePresenter it = (RidePresenter) target;
      // Progress is switched off only if the presenter is still busy, while pendingAction is
      // cleared either way.
      if (it.busy) {
        it.busy = false;
        it.view.progress.set(false);
      }
      it.pendingAction = null;
    } else if (this.selector == 5)
      ((ProgressScreen) target).showProgress(false);
    else if (this.selector == 6)
      ((Consumer) target).accept(Boolean.FALSE);
    else if (this.selector == 7) {
      TaxiOrderPresenter presenter = (TaxiOrderPresenter) target;
      presenter.setProgressVisible(false);
      presenter.orderSubscription = null;
    } else if (this.selector == 8) {
      MapWindow win = (MapWindow) target;
      // The window forgets its subscription, leaves the registry, and then enables its parent's
      // controller again.
      win.subscription = null;
      ListenerRegistry helper =
        win.registry;
      helper.listeners.remove(win);
      // Updating after removal lets the registry act on its reduced listener set.
      helper.update();

      ((app.control.Controller) win.parent.controller).setEnabled(true);
    } else if (this.selector == 9) {
      // The listener reaches its enclosing DispatchWindow, and that window is what gets removed
      // from the registry.
      DispatchWindow dispatch = ((DispatchWindow.Listener)target).outer;
      ListenerRegistry helper = dispatch.registry;
      helper.listeners.remove(dispatch);
      helper.update();
    } else if (this.selector == 10) ((app.sync.SyncController)target).state = 3;
    else if (this.selector == 11) {
      app.status.StatusPresenter owner = (app.status.StatusPresenter) target;

      owner.loading = false;

      owner.view.progress.set(false);
      // Enabling follows loading, which was just set to false, so the content always ends up
      // enabled here.
      owner.view.content.setEnabled(!owner.loading);
    } else {
      // Selector 12 and any other unmatched selector land here, and only the PanelPresenter
      // constructor sets 12.
      app.panel.PanelPresenter owner = (app.panel.PanelPresenter) target;

      owner.busy = false;

      owner.updateView();
      owner.updateActions();

      // ready is set only after the view and actions are updated, and then listeners are notified.
      owner.ready = true;
      owner.notifyChanged();
    }
  }
}
