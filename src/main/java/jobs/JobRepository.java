/*
 * An in-memory job store keyed by id.
 */
package jobs;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Maybe;

/**
 * The stored jobs by id.
 */
public class JobRepository {
    public final Map<String, Job> jobs = new HashMap<>();

    public Maybe<Job> find(String id) {
        // The lookup is deferred until subscription. An unknown id gives null, which
        // Maybe.fromCallable turns into an empty completion.
        return Maybe.fromCallable(() -> jobs.get(id));
    }
}
