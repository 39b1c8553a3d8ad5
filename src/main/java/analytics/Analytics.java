package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;

/**
 * Records the app's analytics events in the order they happen.
 */
public class Analytics {
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void track(String event, boolean user) {
        events.add(user ? event : event + " (auto)");
    }

    public Completable report(Source source, String value) {
        return Completable.fromAction(() -> events.add(source + ": " + value));
    }
}
