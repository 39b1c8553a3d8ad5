package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served) and
 * for its server: serverValues holds what the server would answer. A fetch, at most once per
 * minimum interval, takes those values and activates them; getAll gives the active values over
 * the defaults.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Map<String, String> serverValues = new HashMap<>();
    public final Map<String, String> defaults = new HashMap<>();
    public final Map<String, String> active = new HashMap<>();
    public FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    public long fetchTimeMillis = -1L;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** True when new values were fetched and activated. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (fetchTimeMillis >= 0 && now - fetchTimeMillis < settings.minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(false);
        }
        fetchTimeMillis = now;
        boolean changed = !active.equals(serverValues);
        active.clear();
        active.putAll(serverValues);
        return Tasks.forResult(changed);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            all.put(entry.getKey(), entry::getValue);
        }
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), entry::getValue);
        }
        return all;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        long time = fetchTimeMillis;
        return () -> time;
    }
}
