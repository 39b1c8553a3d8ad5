/*
 * Immutable holder of a single capacity value.
 */
package config;

/**
 * How many messages a session queue holds.
 */
public class QueueSettings {
    public final int capacity;

    public QueueSettings(int capacity) {
        this.capacity = capacity;
    }
}
