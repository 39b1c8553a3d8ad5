/*
 * Supplies request failure dialog texts for a JobOfferPresenter lazily by index: 0 gives the
 * request failed title, 1 the status update failed message, 2 the retry label, and any other index
 * the close label.
 */
package app.order.presenter;

import java.util.function.Supplier;

public final class ButtonStateSupplier implements Supplier {
    public final int index;
    public final JobOfferPresenter presenter;

    @Override
    public final Object get() {
        switch (index) {
            default: {
                return ((BaseOrderPresenter)presenter).getNavigation().closeLabel();
            }
            case 2: {
                return ((BaseOrderPresenter)presenter).getNavigation().retryLabel();
            }
            case 1: {
                return ((BaseOrderPresenter)presenter).getNavigation().statusUpdateFailed();
            }
            case 0: 
        }
        return ((BaseOrderPresenter)presenter).getNavigation().requestFailedTitle();
    }

    public ButtonStateSupplier(JobOfferPresenter jobOfferPresenter, int n) {
        this.index = n;
        this.presenter = jobOfferPresenter;
    }
}
