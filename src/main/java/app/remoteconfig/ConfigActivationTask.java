/*
 * Provides two steps of activating remote config. As a SuccessContinuation it waits for both the
 * fetched and activated config tasks, then passes them to ActivationCallback on the controller's
 * executor. As a Continuation it turns a finished task into a Boolean: on success it clears the
 * fetched cache and its file, and pushes the result's A/B experiments to the listener if one is
 * set.
 */
package app.remoteconfig;

import com.google.firebase.abt.AbtException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import activation.ActivationCallback;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigActivationTask implements Continuation, SuccessContinuation {
    public final FirebaseRemoteConfig controller;

    public ConfigActivationTask(FirebaseRemoteConfig controller, int variant) {
        this.controller = controller;
    }

    @Override
    public Task then(Object o) {
        // These same two task objects go to both whenAll and ActivationCallback, so the callback
        // reads tasks already known to be finished.
        Task<ConfigContainer> fetchedTask = controller.fetchedConfigs.get();
        Task<ConfigContainer> activatedTask = controller.activatedConfigs.get();
        // whenAll completes once both tasks finish, even if either failed, so the callback runs in
        // both cases.
        return Tasks.whenAll(fetchedTask, activatedTask).continueWithTask(controller.executor, new ActivationCallback(controller, fetchedTask, activatedTask));
    }

    @Override
    public Object then(Task task) {
        boolean activated;
        // A failed task returns false and leaves the fetched cache and its file untouched.
        if (task.isSuccessful()) {
            ConfigCacheClient fetchedConfigs = controller.fetchedConfigs;
            synchronized (fetchedConfigs) {
                // A completed null result replaces the pending task, so later reads of the fetched
                // cache resolve to null; the lock keeps this swap apart from other access to the
                // cache.
                fetchedConfigs.pendingTask = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = fetchedConfigs.store;
            synchronized (storageClient) {
                // The file behind the fetched configs is deleted under the storage client's lock,
                // so they do not stay on disk after this step.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            // A successful task can still carry a null result; then experiments are skipped and an
            // error logged, but the method still returns true.
            if (task.getResult() != null) {
                JSONArray abtExperiments = ((ConfigContainer) task.getResult()).abtExperiments;
                if (controller.abtListener != null) {
                    // A JSON or AbtException error is only logged, so experiment trouble never
                    // changes the returned result.
                    try {
                        controller.abtListener.replaceAllExperiments(FirebaseRemoteConfig.parseAbtExperiments(abtExperiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }
}
