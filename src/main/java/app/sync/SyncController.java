/*
 * Mutable state holder that other code reads and writes directly.
 */
package app.sync;

/**
 * Drives a sync; its state is 3 once the sync has ended.
 */
public class SyncController {
    public int state;
}
