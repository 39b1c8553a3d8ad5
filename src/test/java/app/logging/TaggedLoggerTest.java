/*
 * Calls TaggedLogger.log directly. Levels below ERROR become Crashlytics log lines of the form
 * "<letter>/<tag>: <text>", with any throwable appended after a newline. ERROR becomes a non-fatal
 * whose cause is the throwable.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;

import loglevel.LogLevel;

public class TaggedLoggerTest {
    /**
     * getInstance gives a shared instance, so its lists are cleared before every test.
     */
    private final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    private final TaggedLogger logger = new TaggedLogger();

    @Before
    public void clear() {
        crashlytics.logs.clear();
        crashlytics.nonFatals.clear();
    }

    @Test
    public void levelsBelowErrorBecomeTaggedLines() {
        // The message text is supplied by a lambda that fills a message object.
        logger.log(LogLevel.DEBUG, "Net", null, m -> m.text = "connected", null);
        // With no message builder, the throwable's message becomes the text, followed by a newline
        // and the throwable's string form.
        logger.log(LogLevel.WARNING, "Net", null, null, new IOException("timeout"));

        assertEquals("D/Net: connected", crashlytics.logs.get(0));
        assertEquals("W/Net: timeout\njava.io.IOException: timeout", crashlytics.logs.get(1));
        assertEquals(0, crashlytics.nonFatals.size());
    }

    @Test
    public void errorIsRecordedAsNonFatal() {
        IOException cause = new IOException();
        logger.log(LogLevel.ERROR, "Net", null, null, cause);

        Throwable recorded = crashlytics.nonFatals.get(0);
        // A throwable without a message and no text of its own yields the placeholder "Empty
        // exception message.". At ERROR level no log line is written.
        assertEquals("Empty exception message.", recorded.getMessage());
        assertSame(cause, recorded.getCause());
        assertEquals(0, crashlytics.logs.size());
    }
}
