/*
 * Gives the radius panels their own type; the move is entirely ExpandRunnable's run.
 */
package oj;

import qf.PanelBinder;

/**
 * Moves the working-radius panels to the expanded (kind 1) or collapsed (kind 0) position.
 */
public class RadiusRunnable extends ExpandRunnable {
    public RadiusRunnable(PanelBinder<?> panel, int kind) {
        super(panel, kind);
    }
}
