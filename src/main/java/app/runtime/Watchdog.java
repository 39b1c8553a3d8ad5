/*
 * Keeps a volatile running flag, so another thread sees start and stop at once.
 */
package app.runtime;

/**
 * Watches a running processor; it runs between start() and stop().
 */
public class Watchdog {
    public volatile boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
