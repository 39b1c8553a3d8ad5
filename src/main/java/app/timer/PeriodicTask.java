/*
 * Base for tasks that receive a counting tick every second on the given scheduler. Subclasses
 * implement onTick, while start and stop switch the subscription on and off.
 */
package app.timer;

import java.util.concurrent.TimeUnit;

import app.util.Clock;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Ticks every second on the scheduler between start and stop.
 */
public abstract class PeriodicTask {
    public final Scheduler scheduler;
    public Disposable ticks;
    public Clock clock;

    public PeriodicTask(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void onTick(Long tick);

    public void start(long delay) {
        if (ticks == null) {
            // The first tick, numbered 0, comes after delay milliseconds. Start while running does
            // nothing, and after stop a new start counts from 0 again.
            ticks = Observable.interval(delay, 1000L, TimeUnit.MILLISECONDS, scheduler).subscribe(this::onTick);
        }
    }

    public void stop() {
        if (ticks != null) {
            ticks.dispose();
            ticks = null;
        }
    }
}
