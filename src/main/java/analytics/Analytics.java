/*
 * Collects analytics events as strings: instance events go to events, and registration and profile
 * flow events go to the shared static flowEvents. Both are synchronized list wrappers, so adds
 * from several threads are serialized.
 */
package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tracking.Tracker;
import io.reactivex.Completable;

/**
 * Records the app's analytics events in the order they happen.
 */
public class Analytics implements Tracker {
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** The events of the registration and profile steps, which are tracked app-wide. */
    public static final List<String> flowEvents = Collections.synchronizedList(new ArrayList<>());

    /** During registration the name gets the prefix, so both flows are told apart. */
    public static String buildEvent(String prefix, String name, boolean registration) {
        // For example, prefix reg_ and name save give reg_save during registration and plain save
        // otherwise.
        return registration ? prefix + name : name;
    }

    public static void track(String event) {
        flowEvents.add(event);
    }

    public static void trackError(String event, ErrorEvent error) {
        flowEvents.add(event + ": " + error);
    }

    @Override
    public void track(String event, boolean user) {
        // Events that the user did not start get the suffix (auto).
        events.add(user ? event : event + " (auto)");
    }

    public Completable report(Source source, String value) {
        // Deferred: nothing is added until the Completable is subscribed, and each subscription
        // adds the entry again.
        return Completable.fromAction(() -> events.add(source + ": " + value));
    }
}
