package driverview;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import presenter.Presenter;
import screen.DriverOnTheWayView;

/**
 * The presenter of the on-the-way screen.
 */
public class DriverOnTheWayPresenter implements Presenter {
    public final DriverOnTheWayView view;
    public final DriverOnTheWayActivity activity;
    public final Object component;

    public DriverOnTheWayPresenter(DriverOnTheWayView view, DriverOnTheWayActivity activity, Object component) {
        this.view = view;
        this.activity = activity;
        this.component = component;
    }
}
