/*
 * A callback that is handed the Processor that has stopped.
 */
package app.actor;

import app.processor.Processor;

/**
 * Told when a processor stops.
 */
public interface StopListener {
    void onStop(Processor processor);
}
