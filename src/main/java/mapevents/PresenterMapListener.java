/*
 * Holds the order screen's presenter that map events are meant for; it does no work beyond keeping
 * that reference.
 */
package mapevents;

import app.order.presenter.BaseOrderPresenter;

/**
 * Passes the map's events to the order screen's presenter.
 */
public class PresenterMapListener {
    public final BaseOrderPresenter presenter;

    public PresenterMapListener(BaseOrderPresenter presenter) {
        this.presenter = presenter;
    }
}
