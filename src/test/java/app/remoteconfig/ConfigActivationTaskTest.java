/*
 * Checks that activating remote config moves the fetched container into the activated cache,
 * empties the fetched cache, and reports false when run again with nothing fetched. Two cache
 * clients over separate storage files stand for the fetched and activated stores. Both activations
 * share one controller, so the second one sees the effect of the first.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivationTaskTest {
    private static ConfigCacheClient cache(String name) {
        return new ConfigCacheClient(new ConfigStorageClient(RuntimeEnvironment.getApplication(), name));
    }

    @Test
    public void activationMovesTheFetchedConfigsOnlyOnce() {
        ConfigCacheClient fetched = cache("fetched.json");
        ConfigCacheClient activated = cache("activated.json");
        // Runnable::run executes submitted work inline on the test thread, so no other executor
        // has to be awaited.
        FirebaseRemoteConfig controller = new FirebaseRemoteConfig(Runnable::run, fetched, activated, null);
        ConfigContainer configs = new ConfigContainer(new JSONArray());
        fetched.put(configs);

        Task first = new ConfigActivationTask(controller, 0).then((Object) null);
        // The task chain finishes through work posted to the main looper; idling it first means
        // getResult reads a completed task.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, first.getResult());
        assertEquals(configs, activated.get().getResult());
        assertNull(fetched.get().getResult());

        // The fetched cache is empty now, so this activation has nothing to move and yields false.
        Task second = new ConfigActivationTask(controller, 0).then((Object) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, second.getResult());
    }
}
