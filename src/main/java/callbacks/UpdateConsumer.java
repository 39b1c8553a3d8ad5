package callbacks;

import app.dispatch.DriverPaymentState;
import app.profile.BaseScreenPresenter;
import io.reactivex.functions.Consumer;

/**
 * On each state update, hands the presenter the state's current driver.
 */
public final class UpdateConsumer implements Consumer<Object> {
    public final BaseScreenPresenter presenter;
    public final DriverPaymentState state;

    public UpdateConsumer(BaseScreenPresenter presenter, DriverPaymentState state) {
        this.presenter = presenter;
        this.state = state;
    }

    @Override
    public void accept(Object update) {
        presenter.currentUser = state.user;
    }
}
