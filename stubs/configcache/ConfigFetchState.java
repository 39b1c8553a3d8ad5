package configcache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Remote Config's internal ConfigCacheClient (firebase-config is not
 * served): one configs cache (fetched or activated), kept in memory as a completed task.
 */
public class ConfigFetchState {
    public final ConfigFileStore store;
    public Task<ConfigContainer> pendingTask = Tasks.forResult(null);

    public ConfigFetchState(ConfigFileStore store) {
        this.store = store;
    }

    public synchronized Task<ConfigContainer> fetchTask() {
        return pendingTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        pendingTask = Tasks.forResult(container);
        return pendingTask;
    }
}
