package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

import configcache.ConfigContainer;
import configcache.ConfigFetchState;
import configcache.ConfigFileStore;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivationTaskTest {
    private static ConfigFetchState cache(String name) {
        return new ConfigFetchState(new ConfigFileStore(RuntimeEnvironment.getApplication(), name));
    }

    @Test
    public void activationMovesTheFetchedConfigsOnlyOnce() {
        ConfigFetchState fetched = cache("fetched.json");
        ConfigFetchState activated = cache("activated.json");
        RemoteConfigController controller = new RemoteConfigController(Runnable::run, fetched, activated, null);
        ConfigContainer configs = new ConfigContainer(new JSONArray());
        fetched.put(configs);

        Task first = new ConfigActivationTask(controller, 0).then((Object) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, first.getResult());
        assertEquals(configs, activated.fetchTask().getResult());
        assertNull(fetched.fetchTask().getResult());

        Task second = new ConfigActivationTask(controller, 0).then((Object) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, second.getResult());
    }
}
