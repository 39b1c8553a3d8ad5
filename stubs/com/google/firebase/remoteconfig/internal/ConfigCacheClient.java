package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Remote Config's internal ConfigCacheClient (firebase-config is not
 * served): one configs cache (fetched or activated), kept in memory as a completed task.
 */
public class ConfigCacheClient {
    public final ConfigStorageClient store;
    public Task<ConfigContainer> pendingTask = Tasks.forResult(null);

    public ConfigCacheClient(ConfigStorageClient store) {
        this.store = store;
    }

    public synchronized Task<ConfigContainer> get() {
        return pendingTask;
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer container) {
        // Kept in memory only; the library's client also writes it to the storage client's file.
        pendingTask = Tasks.forResult(container);
        return pendingTask;
    }
}
