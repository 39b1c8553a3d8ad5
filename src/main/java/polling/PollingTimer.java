/*
 * Holds the scheduler the polling runs on, with intervals measured in seconds.
 */
package polling;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

/**
 * Polls while enabled, every five units.
 */
public class PollingTimer {
    public static final TimeUnit UNIT = TimeUnit.SECONDS;
    public final Scheduler scheduler;

    public PollingTimer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
