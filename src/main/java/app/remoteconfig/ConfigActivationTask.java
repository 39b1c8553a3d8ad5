package app.remoteconfig;

import com.google.firebase.abt.AbtException;

import activation.ActivationCallback;

import android.util.Log;

import configcache.ConfigContainer;
import configcache.ConfigFetchState;
import configcache.ConfigFileStore;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Runs in two roles: as a continuation it starts activation, and as a success continuation it
 * turns the activation result into a boolean.
 */
public final class ConfigActivationTask implements Continuation, SuccessContinuation {
    public final RemoteConfigController controller;

    public ConfigActivationTask(RemoteConfigController controller, int variant) {
        this.controller = controller;
    }

    /**
     * Waits for both fetch tasks to finish, then hands them to ActivationCallback on the
     * controller's executor.
     */
    @Override
    public Task then(Object o) {
        RemoteConfigController controller = this.controller;
        Task<ConfigContainer> fetchTask = controller.fetchState.fetchTask();
        Task<ConfigContainer> abtTask = controller.configFetcher.fetchTask();
        return Tasks.whenAll(fetchTask, abtTask).continueWithTask(controller.executor, new ActivationCallback(controller, fetchTask, abtTask));
    }

    @Override
    public Object then(Task task) {
        RemoteConfigController controller = this.controller;
        boolean z;
        // A failed task only yields false. Neither the pending task nor the stored file is
        // touched.
        if (task.isSuccessful()) {
            ConfigFetchState configFetchState = controller.fetchState;
            // Replaces the pending task with an already completed one under the same lock that
            // guards the field.
            synchronized (configFetchState) {
                configFetchState.pendingTask = Tasks.forResult(null);
            }
            ConfigFileStore configFileStore = configFetchState.store;
            // Deletes the stored config file while holding the store's lock.
            synchronized (configFileStore) {
                configFileStore.context.deleteFile(configFileStore.fileName);
            }
            if (task.getResult() != null) {
                JSONArray jSONArray = ((ConfigContainer) task.getResult()).abtExperiments;
                // Without a listener the experiments are not parsed at all.
                if (controller.abtListener != null) {
                    try {
                        // Never runs; lets the AbtException handler below compile.
                        if (false) {
                            throw (AbtException) null;
                        }
                        List<Map<String, String>> parseAbtExperiments = RemoteConfigController.parseAbtExperiments(jSONArray);
                        controller.abtListener.replaceAllExperiments(parseAbtExperiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            // True whenever the task succeeded, even if the result was null or experiment parsing
            // failed.
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
