/*
 * A Runnable that, each time it runs, raises the target view above its siblings in the parent's
 * drawing order; it can be posted to run later.
 */
package a4;

import android.view.View;

import qf.PanelBinder;

/**
 * Keeps the anchor view (target) drawn over the panel, so that the part of the panel that slides
 * under the anchor (its offset position) is hidden behind it.
 */
public class OffsetRunnable implements Runnable {
    public final PanelBinder<?> panel;
    public final View target;

    public OffsetRunnable(PanelBinder<?> panel, View target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void run() {
        // bringToFront moves the target to the end of its parent's children, so it is drawn after,
        // and so over, the others.
        target.bringToFront();
    }
}
