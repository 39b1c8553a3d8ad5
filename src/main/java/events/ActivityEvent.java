/*
 * Each event is itself a Consumer of Listener. Handing an event to a call that takes such a
 * consumer therefore delivers it through onActivityEvent.
 */
package events;

import java.util.function.Consumer;

/**
 * An event of a screen that its component (callback) is told of: given to presenter().ifPresent().
 */
public enum ActivityEvent implements Consumer<ActivityEvent.Listener> {
    ON_TOUCH,
    ON_BACK_PRESSED;

    @Override
    public void accept(Listener listener) {
        listener.onActivityEvent(this);
    }

    /** A screen's component that is told of its screen's events. */
    public interface Listener {
        void onActivityEvent(ActivityEvent event);
    }
}
