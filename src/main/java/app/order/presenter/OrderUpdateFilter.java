/*
 * Lets through only the order stream items that are the presenter's own job.
 */
package app.order.presenter;

import io.reactivex.functions.Predicate;

/**
 * Passes the updates (kind 0) or removals (kind 1) of the presenter's own job.
 */
public final class OrderUpdateFilter implements Predicate<Object> {
    public final TaxiOrderPresenter presenter;
    public final int kind;

    public OrderUpdateFilter(TaxiOrderPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public boolean test(Object job) {
        // Compares by reference, so an equal but distinct job object is rejected; both kinds use
        // the same test.
        return job == presenter.job;
    }
}
