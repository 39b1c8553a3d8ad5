/*
 * Carries the repository, offer and kind of one duration request, and opens the time input screen,
 * keyed by the offer's id, on behalf of the presenter that asked.
 */
package app.timing;

import com.lanviren.taxi.newdriver.view.TimeInputActivity;

import app.dispatch.Offer;
import app.router.DriverAppStateRouter;
import app.userinfo.ScreenPresenter;

/**
 * A request for a custom duration for an offer.
 */
public class TimeRequest {
    public final TimeRepository repository;
    public final Offer offer;
    public final int kind;

    public TimeRequest(TimeRepository repository, Offer offer, int kind) {
        this.repository = repository;
        this.offer = offer;
        this.kind = kind;
    }

    /** Opens the time input for the offer from the owner's screen. */
    public void open(ScreenPresenter<?> owner) {
        DriverAppStateRouter.open(owner, TimeInputActivity.class, offer.id);
    }
}
