/*
 * Stores a binder, a direction and a duration so the animation of the binder's view can run later
 * as a Runnable.
 */
package expand;

import binder.ProgressBinder;
import utils.ViewAnimator;

/**
 * Expands or collapses the binder's view over the given duration.
 */
public class ExpandRunnable implements Runnable {
    public final ProgressBinder<?> binder;
    public final boolean expand;
    public final int duration;

    public ExpandRunnable(ProgressBinder<?> binder, boolean expand, int duration) {
        this.binder = binder;
        this.expand = expand;
        this.duration = duration;
    }

    @Override
    public void run() {
        ViewAnimator.animate(binder.view, expand, true, duration);
    }
}
