/*
 * Collects lookups and stops them all in one call; stopped lookups stay in the list, so a later
 * stop() reaches them again.
 */
package support;

import java.util.ArrayList;
import java.util.List;

/**
 * The work a presenter runs while it is open: its lookups are stopped when it closes.
 */
public class Lifecycle {
    public final List<LookupBase> listeners = new ArrayList<>();

    public void addListener(LookupBase listener) {
        // Duplicates are kept, so a lookup added twice is stopped twice.
        listeners.add(listener);
    }

    public void stop() {
        for (LookupBase listener : listeners) {
            listener.stop();
        }
    }
}
