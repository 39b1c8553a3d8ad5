package qj;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.base.ActivityContract;
import presenter.Presenter;
import wi.DriverMainView;

/**
 * The presenter of the driver's main screen.
 */
public class DriverMainPresenter implements Presenter {
    public final DriverMainView view;
    public final DriverMainActivity activity;
    public final ActivityContract.ActivityComponent component;

    public DriverMainPresenter(DriverMainView view, DriverMainActivity activity,
            ActivityContract.ActivityComponent component) {
        this.view = view;
        this.activity = activity;
        this.component = component;
    }
}
