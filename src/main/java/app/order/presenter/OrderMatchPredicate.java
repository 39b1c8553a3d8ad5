/*
 * Filters a stream down to the presenter's own job by reference identity, not equals, so an equal
 * but distinct job object is rejected. Every kind applies the same test.
 */
package app.order.presenter;

import io.reactivex.functions.Predicate;

public final class OrderMatchPredicate
implements Predicate {
    public final JobOfferPresenter presenter;
    public final int kind;

    @Override
    public final boolean test(Object object) {
        switch (kind) {
            default: {
                BaseOrderPresenter baseOrderPresenter = presenter;
                return object == baseOrderPresenter.job;
           }
           case 0:
        }
        BaseOrderPresenter baseOrderPresenter = presenter;
        return object == baseOrderPresenter.job;
    }

    public OrderMatchPredicate(JobOfferPresenter jobOfferPresenter, int n) {
      this.kind = n;
      this.presenter = jobOfferPresenter;
    }
}
