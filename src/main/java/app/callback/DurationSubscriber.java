/*
 * Takes a duration from an Rx stream, hands it to the presenter as the offer's estimate, then
 * closes the presenter.
 */
package app.callback;

import io.reactivex.functions.Consumer;

import app.profile.DurationPresenter;

/**
 * Sends the custom duration the driver entered as the offer's estimate and closes the picker.
 */
public final class DurationSubscriber implements Consumer<Long> {
    public final DurationPresenter presenter;

    public DurationSubscriber(DurationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long duration) {
        // The order matters: close runs only after the estimate has been handed over, so the
        // presenter gets the value before it closes.
        presenter.setOfferEstimation(duration);
        presenter.close();
    }
}
