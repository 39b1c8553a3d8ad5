/*
 * Gives the channels panel its own type; the move is entirely ExpandRunnable's run.
 */
package oj;

import qf.PanelBinder;

/**
 * Moves the channels panel to the expanded (kind 1) or collapsed (kind 0) position.
 */
public class ChannelsRunnable extends ExpandRunnable {
    public ChannelsRunnable(PanelBinder<?> panel, int kind) {
        super(panel, kind);
    }
}
