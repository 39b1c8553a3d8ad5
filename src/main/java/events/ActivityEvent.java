package events;

import java.util.function.Consumer;

import scheduledjob.ScheduledJobView;

/**
 * Screen events passed on to a screen's component.
 */
public final class ActivityEvent implements Consumer<ScheduledJobView.Component> {
    /** The driver touched the screen. */
    public static final ActivityEvent ON_TOUCH = new ActivityEvent();

    @Override
    public void accept(ScheduledJobView.Component component) {
        component.onTouch();
    }
}
