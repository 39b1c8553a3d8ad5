/*
 * A dispatch-screen window that holds its listener registry and the controller it drives, with a
 * listener that points back to it.
 */
package app.windows;

import app.lifecycle.ListenerRegistry;

/**
 * A window of the dispatch screen, registered while it is open, with the controller it drives.
 */
public class DispatchWindow {
    public ListenerRegistry registry;
    public Object controller;

    /** Listens for its window. */
    public static class Listener {
        public final DispatchWindow outer;

        public Listener(DispatchWindow outer) {
            this.outer = outer;
        }
    }
}
