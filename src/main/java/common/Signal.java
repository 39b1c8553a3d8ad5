/*
 * The single shared instance is its only value, so signals compare by identity and carry no data.
 */
package common;

import app.event.StateEvent;

/**
 * A state event that carries no value: something changed.
 */
public final class Signal implements StateEvent {
    public static final Signal INSTANCE = new Signal();

    private Signal() {
    }
}
