/*
 * Holds the screen's arguments and passes each action straight to the presenter.
 */
package app.screen;

import app.userinfo.BasePresenter;

/**
 * Hands the actions of a screen opened with its arguments to the presenter.
 */
public class ScreenController<V, S extends ScreenState, A extends ScreenAction> {
    public final ScreenArgs args;
    public final BasePresenter<?, ?, V> presenter;

    public ScreenController(ScreenArgs args, BasePresenter<?, ?, V> presenter) {
        this.args = args;
        this.presenter = presenter;
    }

    public void send(A action) {
        // Forwarded unchanged and at once; the controller keeps no queue or state of its own.
        presenter.onScreenAction(action);
    }
}
