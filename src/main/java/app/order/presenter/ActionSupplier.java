/*
 * Supplies the job disposed dialog texts lazily from the presenter's navigation texts, chosen by
 * index. 0 and 1 give the cancelled title and message, 2 and 3 give the unavailable title and
 * message, and any other index, such as the 4 used for the dialog button, gives the OK label.
 */
package app.order.presenter;

import java.util.function.Supplier;

public final class ActionSupplier implements Supplier {
    public final int index;
    public final BaseOrderPresenter presenter;

    @Override
    public final Object get() {
        switch (index) {
            default: {
                return ((BaseOrderPresenter)presenter).getNavigation().okLabel();
            }
            case 3: {
                return ((BaseOrderPresenter)presenter).getNavigation().jobUnavailableMessage();
            }
            case 2: {
                return ((BaseOrderPresenter)presenter).getNavigation().jobUnavailableTitle();
            }
            case 1: {
                return ((BaseOrderPresenter)presenter).getNavigation().jobCancelledMessage();
            }
            case 0: 
        }
        return ((BaseOrderPresenter)presenter).getNavigation().jobCancelledTitle();
    }

    public ActionSupplier(BaseOrderPresenter baseOrderPresenter, int n) {
        this.index = n;
        this.presenter = baseOrderPresenter;
    }
}
