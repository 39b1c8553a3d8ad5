/*
 * Gets the logger through a lease on the application's processor and checks what reaches the
 * Crashlytics double. An info call becomes a line tagged DriverPaymentState. An error call becomes
 * one non-fatal that keeps the given message and the original exception as its cause.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanviren.core.log.Logger;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;

@RunWith(RobolectricTestRunner.class)
public class AppLoggingTest {
    @Test
    public void theAppsLogCallsReachTheCrashReportsWithTheirLevelsAndTags() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The Crashlytics instance is shared, so its recorded logs and non-fatals are cleared
        // before the calls are made.
        crashlytics.logs.clear();
        crashlytics.nonFatals.clear();
        // The test class itself is the lease user. The lease is not released in this test.
        Logger logger = ((DriverApplication) RuntimeEnvironment.getApplication()).lease.acquire(this).actor.logger;

        logger.info("Session opened.");
        IOException lost = new IOException("connection lost");
        logger.error(lost, "Request failed");

        // Info lines take the form "I/<tag>: <message>".
        assertTrue(crashlytics.logs.contains("I/DriverPaymentState: Session opened."));
        assertEquals(1, crashlytics.nonFatals.size());
        assertEquals("Request failed", crashlytics.nonFatals.get(0).getMessage());
        // The recorded non-fatal wraps the exception rather than replacing it.
        assertSame(lost, crashlytics.nonFatals.get(0).getCause());
    }
}
