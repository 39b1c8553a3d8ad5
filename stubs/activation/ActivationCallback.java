package activation;

import app.remoteconfig.ConfigActivationTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

/**
 * Stands in for the continuation inside Firebase Remote Config's activate() (firebase-config is
 * not served): once both caches are read, puts the fetched configs into the activated cache and
 * lets ConfigActivationTask finish; with no fetched configs the activation gives false.
 */
public class ActivationCallback implements Continuation<Void, Task<Boolean>> {
    public final FirebaseRemoteConfig controller;
    public final Task<ConfigContainer> fetchedTask;
    public final Task<ConfigContainer> activatedTask;

    public ActivationCallback(FirebaseRemoteConfig controller, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask) {
        this.controller = controller;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Boolean> then(Task<Void> task) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        // The library returns false when the activated configs are already as fresh as the fetched
        // ones. This stub never reads activatedTask, so it puts every successful fetch again.
        return controller.activatedConfigs.put(fetchedTask.getResult())
                .continueWith(controller.executor, new ConfigActivationTask(controller, 1));
    }
}
