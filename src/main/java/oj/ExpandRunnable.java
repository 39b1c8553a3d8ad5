/*
 * Holds a panel and a kind, and moves the panel once each time it is run.
 */
package oj;

import qf.PanelBinder;

/**
 * Moves a panel to its expanded (kind 1) or collapsed (kind 0) position, once it is laid out.
 */
public class ExpandRunnable implements Runnable {
    public final PanelBinder<?> panel;
    public final int kind;

    public ExpandRunnable(PanelBinder<?> panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 expands the panel, because the test is kind == 1; kind 0 and any other value
        // collapse it.
        panel.moveTo(kind == 1);
    }
}
