/*
 * Tracks whether any listener is registered; callers add to and remove from the list themselves.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The open windows that listen for changes; it is active while any is registered.
 */
public class ListenerRegistry {
    public final List<Object> listeners = new ArrayList<>();
    public boolean active;

    /** Re-reads whether any listener is left. */
    public void update() {
        // The flag only changes when update() is called, so callers must call it after they change
        // the list.
        active = !listeners.isEmpty();
    }
}
