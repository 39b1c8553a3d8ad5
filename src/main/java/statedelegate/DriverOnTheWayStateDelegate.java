package statedelegate;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

import screen.DriverOnTheWayView;

/**
 * The state delegate of the on-the-way screen.
 */
public class DriverOnTheWayStateDelegate implements DriverOnTheWayView.StateDelegate {
    public final DriverOnTheWayView view;
    public final DriverOnTheWayActivity activity;
    public final Object component;

    public DriverOnTheWayStateDelegate(DriverOnTheWayView view, DriverOnTheWayActivity activity, Object component) {
        this.view = view;
        this.activity = activity;
        this.component = component;
    }
}
