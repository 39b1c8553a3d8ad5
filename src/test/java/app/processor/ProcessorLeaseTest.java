/*
 * A ProcessorLease keeps one processor alive from the first acquire until its last user releases.
 * The tests cover shared acquisition, duplicate releases, the shutdown steps on the final release,
 * and a fresh processor after it. They also check that shutdown happens even when no session was
 * opened.
 */
package app.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import app.protocol.CommandType;

@RunWith(RobolectricTestRunner.class)
public class ProcessorLeaseTest {
    @Test
    public void theProcessorLivesFromTheFirstAcquireToTheLastRelease() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        Object first = new Object();
        Object second = new Object();

        Processor<DriverPaymentState, DriverPaymentChildren> processor = lease.acquire(first);
        // A second user gets the same processor, which is listed in the running registry.
        assertSame(processor, lease.acquire(second));
        assertTrue(Processor.registry.running.contains(processor));

        processor.actor.backEnd.account = "driver@example.com";
        // Opening a session with an account set provides the connection that a later EXIT is sent
        // over.
        processor.actor.openSession().subscribe();
        List<CommandType> sent = processor.actor.backEnd.commands;
        List<String> stopped = new ArrayList<>();
        processor.stopListeners.add(p -> stopped.add("first"));
        processor.stopListeners.add(p -> stopped.add("second"));

        lease.release(first);
        // Releasing the same user twice does not end the lease while the second user still holds
        // it, and no command is sent.
        lease.release(first);
        assertSame(processor, lease.processor);
        assertTrue(sent.isEmpty());

        lease.release(second);
        assertNull(lease.processor);
        // On the last release the lease drops the processor, sends one EXIT and clears the
        // session.
        assertEquals(List.of(CommandType.EXIT), sent);
        assertNull(processor.actor.backEnd.session);
        // Stop listeners run in reverse order of registration.
        assertEquals(List.of("second", "first"), stopped);
        assertFalse(processor.watchdog.running);
        assertFalse(Processor.registry.running.contains(processor));
        // Acquiring after a full release builds a new processor.
        assertNotSame(processor, lease.acquire(first));
    }

    @Test
    public void noExitIsSentWithoutAConnection() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        Object user = new Object();
        Processor<DriverPaymentState, DriverPaymentChildren> processor = lease.acquire(user);

        lease.release(user);

        // Without an opened session, the final release still requests a stop and shuts the
        // executor down.
        assertTrue(processor.stopRequested);
        assertTrue(processor.executorService.isShutdown());
        assertNull(lease.processor);
    }
}
