/*
 * Drives RemoteConfigSource through the server-side maps its controller exposes: the first fetch
 * must activate values and record experiments, a second right after must activate nothing.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.PaymentComponent;
import app.host.DriverApplication;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigSourceTest {
    @Test
    public void aFetchActivatesTheServersValuesAndExperimentsOncePerInterval() throws Exception {
        DriverApplication app = (DriverApplication) RuntimeEnvironment.getApplication();
        // The source is reached through the application's lease, acquired for this test, and the
        // core component's configSource.
        RemoteConfigSource config = (RemoteConfigSource) ((PaymentComponent) app.lease.acquire(this).actor.component).core.configSource();
        config.controller.serverValues.put("support_phone", "+49 30 1234");
        // An experiment is a JSON object; its experimentId and variantId become the property's
        // name and value, checked below.
        config.controller.serverExperiments.put(new JSONObject().put("experimentId", "night_fares").put("variantId", "b")
                .put("experimentStartTime", "2024-05-01T10:00:00").put("triggerTimeoutMillis", "0").put("timeToLiveMillis", "86400000"));

        assertTrue(config.fetch().blockingGet());
        assertEquals("+49 30 1234", config.getString("support_phone"));
        // Experiments are read back from the analytics connector under origin "frc" with no name
        // prefix.
        List<ConditionalUserProperty> experiments = AnalyticsConnectorImpl.getInstance().getConditionalUserProperties("frc", "");
        assertEquals("night_fares", experiments.get(0).name);
        assertEquals("b", experiments.get(0).value);

        config.controller.serverValues.put("support_phone", "+49 30 9999");
        // A second fetch right away returns false, and the activated value stays even though the
        // server's has changed.
        assertFalse(config.fetch().blockingGet());
        assertEquals("+49 30 1234", config.getString("support_phone"));
    }
}
