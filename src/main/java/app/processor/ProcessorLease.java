/*
 * Shares one Processor among any number of users with a set of users as its reference count.
 * acquire creates and starts the processor for the first user and hands that same instance to
 * later ones. release tears it down once the set becomes empty, then clears the field so the next
 * acquire builds a fresh one. Both methods are synchronized on the lease, so creation and teardown
 * never interleave.
 */
package app.processor;

import java.util.HashSet;
import java.util.Set;

import presentation.Actor;
import presentation.ChildManager;
import app.actor.StopListener;
import app.core.SessionBinding;
import app.host.ProcessorFactory;
import app.protocol.CommandMessage;
import app.protocol.CommandType;
import app.runtime.Watchdog;

public class ProcessorLease<TActor extends Actor, TChildManager extends ChildManager> {

    public final ProcessorFactory factory;
    public Processor<TActor, TChildManager> processor;

    /**
     * A set, so acquiring twice with the same user counts once and one release frees it.
     */
    public final Set<Object> users = new HashSet<>();

    public ProcessorLease(ProcessorFactory factory) {
        this.factory = factory;
    }

    public synchronized Processor<TActor, TChildManager> acquire(Object user) {
        // Created and started under the lease lock, so concurrent first users all receive the same
        // processor.
        if (processor == null) {
            processor = new Processor<>(this, factory);
            processor.start();
        }

        users.add(user);
        return processor;
    }

    /**
     * Releasing a user that is not held changes nothing. Synchronized with acquire, so a user
     * acquiring meanwhile is either counted before the last release or gets a new processor.
     */
    public synchronized void release(Object user) {
        // The processor is torn down once its last user has released it.
        if (users.remove(user) && users.isEmpty()) {
            Processor<TActor, TChildManager> p = processor;
            // The flag is set before onStopRequested is called, and the call is skipped if the
            // flag was already set.
            if (!p.stopRequested) {
                p.stopRequested = true;
                p.onStopRequested();
            }
            if (p.logger.isInfoEnabled()) {
                p.logger.info("Processor(" + p + ") is stopping...");
            }
            if (p.stopListeners != null) {
                // Stop listeners are told from the highest index down to index 0.
                for (int i = p.stopListeners.size(); --i >= 0; ) {
                    ((StopListener) p.stopListeners.get(i)).onStop(p);
                }
            }
            SessionBinding subscriber = p.getBinding();
            if (subscriber != null) {
                subscriber.bind(null);
            }
            // EXIT is sent only while the actor still has a connection; otherwise the step is
            // skipped without a log line.
            if (p.actor.connection != null) {
                p.actor.send(new CommandMessage(CommandType.EXIT));
                p.logger.info("Exit sent.");
            }
            p.dispatcher.stop();
            p.dispatcher.loop.executor.shutdown();
            Watchdog worker = p.watchdog;
            // The running flag is cleared before stop, and stop is skipped for a watchdog that is
            // not running.
            if (worker.running) {
                worker.running = false;
                worker.stop();
            }

            p.executorService.shutdown();
            p.callbackHolder.setCallback(null);
            p.pendingTasks.clear();
            p.registry.unregister(p);
            if (p.logger.isInfoEnabled()) {
                p.logger.info("Processor(" + p + ") is stopped.");
            }
            // Cleared last, still under the lock, so an acquire waiting on the lock sees null and
            // starts a new processor.
            processor = null;
        }

    }
}
