package app.remoteconfig;

import com.google.firebase.abt.FirebaseABTesting;

import configcache.ConfigFetchState;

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
 * A/B-testing service that activated experiments go to.
 */
public class RemoteConfigController {
    public final Executor executor;
    public final ConfigFetchState fetchState;
    public final ConfigFetchState configFetcher;
    public final FirebaseABTesting abtListener;

    public RemoteConfigController(Executor executor, ConfigFetchState fetchState, ConfigFetchState configFetcher, FirebaseABTesting abtListener) {
        this.executor = executor;
        this.fetchState = fetchState;
        this.configFetcher = configFetcher;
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
}
