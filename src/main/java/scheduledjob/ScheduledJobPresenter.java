package scheduledjob;

import android.os.SystemClock;

import events.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduled-job screen's component: it holds the job's addresses and the time the driver last
 * touched the screen.
 */
public class ScheduledJobPresenter implements ScheduledJobView.Component {
    public final ScheduledJobView view;
    public final List<String> addresses = new ArrayList<>();
    public long lastTouchTime;

    public ScheduledJobPresenter(ScheduledJobView view) {
        this.view = view;
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        if (event == ActivityEvent.ON_TOUCH) {
            lastTouchTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public List<String> getAddresses() {
        return addresses;
    }
}
