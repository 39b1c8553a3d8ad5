package com.google.firebase.remoteconfig;

import android.content.Context;

import app.remoteconfig.ConfigActivationTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served):
 * holds the fetched and the activated configs caches, the executor activation runs on, and the
 * A/B-testing service that activated experiments go to (the served FirebaseABTesting, over the
 * Analytics stand-in). It also stands in for Firebase's server: serverValues and
 * serverExperiments hold what a fetch gets, at most once per minimum fetch interval.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Executor executor;
    public final ConfigCacheClient fetchedConfigs;
    public final ConfigCacheClient activatedConfigs;
    public final FirebaseABTesting abtListener;
    public final Map<String, String> serverValues = new HashMap<>();
    /** The server's A/B-testing experiments, each an object of string values. */
    public final JSONArray serverExperiments = new JSONArray();
    public FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    public long fetchTimeMillis = -1L;

    /** The library's getInstance() finds the context through FirebaseApp; here it is passed. */
    public static synchronized FirebaseRemoteConfig getInstance(Context context) {
        if (instance == null) {
            // Runnable::run runs activation on the calling thread, where the library uses a
            // background executor.
            instance = new FirebaseRemoteConfig(Runnable::run, new ConfigCacheClient(new ConfigStorageClient(context, "frc_fetch")),
                    new ConfigCacheClient(new ConfigStorageClient(context, "frc_activate")),
                    new FirebaseABTesting(context, AnalyticsConnectorImpl::getInstance, FirebaseABTesting.OriginService.REMOTE_CONFIG));
        }
        return instance;
    }

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient fetchedConfigs, ConfigCacheClient activatedConfigs, FirebaseABTesting abtListener) {
        this.executor = executor;
        this.fetchedConfigs = fetchedConfigs;
        this.activatedConfigs = activatedConfigs;
        this.abtListener = abtListener;
    }

    /** One string map per experiment of the JSON array. */
    public static List<Map<String, String>> parseAbtExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> result = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            result.add(map);
        }
        return result;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are kept only in memory, and the task is complete at once. The library
        // writes them to its metadata on its executor.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fetches the server's values and activates them; false when nothing new was activated. */
    @SuppressWarnings("unchecked")
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        // Take a minimumFetchIntervalInSeconds of 3600. A call 10 minutes after the last fetch
        // gives false and leaves the server values unread.
        if (fetchTimeMillis >= 0 && now - fetchTimeMillis < settings.minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(false);
        }
        fetchTimeMillis = now;
        fetchedConfigs.put(new ConfigContainer(serverExperiments, new JSONObject(serverValues)));
        return Tasks.<Void>forResult(null).onSuccessTask(executor, new ConfigActivationTask(this, 0));
    }

    /** The activated values by key. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        // Only activated keys are returned, while the library also includes the keys of the in-app
        // defaults.
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        ConfigContainer active = activatedConfigs.get().getResult();
        if (active != null) {
            for (Iterator<String> keys = active.configs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String value = active.configs.optString(key);
                all.put(key, () -> value);
            }
        }
        return all;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        long time = fetchTimeMillis;
        return () -> time;
    }
}
