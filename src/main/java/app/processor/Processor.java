/*
 * Builds the actor from a factory. On start it registers itself, wires the actor to services, a
 * locale window and the server's message stream, and runs a step after start and after each
 * message. Teardown is driven by the stop listeners and by deferred close work for logout, profile
 * switch and dispatcher stop.
 */
package app.processor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import com.lanviren.core.log.Logger;

import app.actor.StopListener;
import app.channel.Channel;
import app.core.SessionBinding;
import app.host.ProcessorFactory;
import app.runtime.Watchdog;
import app.userinfo.PresenterServices;
import app.userinfo.ScreenPresenter;
import app.util.Clock;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import logging.LogFactory;
import app.session.SessionPresenter;
import io.reactivex.disposables.Disposable;
import locale.LocaleWindow;
import model.GeoAddress;
import model.LatLng;
import protocol.Message;
import presentation.Actor;
import presentation.ChildManager;
import resources.ResourceProvider;

/**
 * The running back-end side of the app: it owns the actor, its channel, the dispatcher loop and
 * the watchdog. A {@link ProcessorLease} builds, starts and stops it.
 */
public class Processor<TActor extends Actor, TChildManager extends ChildManager> {
    /**
     * Static, so one set of running processors spans every lease and actor type in the process.
     */
    public static final Registry registry = new Registry();

    public final Logger logger = LogFactory.getLogger(Processor.class);
    public final ProcessorLease<TActor, TChildManager> lease;
    public final TActor actor;
    public final Channel channel = new Channel();
    public final Dispatcher dispatcher = new Dispatcher();
    public final Watchdog watchdog = new Watchdog();
    /**
     * A single thread, so tasks submitted here run one at a time, in the order they were
     * submitted.
     */
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();
    public final CallbackHolder callbackHolder = new CallbackHolder();
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public final ActivityTracker activityTracker = new ActivityTracker();
    public final StateSink stateSink = new StateSink();
    public final Clock clock = System::currentTimeMillis;
    public final Scheduler scheduler = Schedulers.computation();
    public final SessionBinding binding = new SessionBinding();
    public final PresenterServices services = new PresenterServices();
    public final Deque<ScreenPresenter> screens = new ArrayDeque<>();
    public final ResourceProvider resourceProvider = new ResourceProvider();
    /** This device's id, sent with the driver's requests. */
    public String deviceId;
    /** The window whose locale the actor's session follows. */
    public final LocaleWindow window = new LocaleWindow();
    /** The server's messages reaching the actor. */
    public Disposable messages;
    /**
     * Starts out as the actor itself, so reads of the held state see the actor until something
     * replaces it.
     */
    public Object stateHolder;
    /** Told, last added first, when the processor stops; the first frees the actor. */
    public List<StopListener> stopListeners = new ArrayList<>(Collections.singletonList(p -> p.actor.release()));
    public boolean stopRequested;

    @SuppressWarnings("unchecked")
    public Processor(ProcessorLease<TActor, TChildManager> lease, ProcessorFactory factory) {
        this.lease = lease;
        // The cast is unchecked after erasure, so an actor of the wrong type only fails with
        // ClassCastException where it is used as TActor.
        this.actor = (TActor) factory.createActor();
        this.stateHolder = actor;
    }

    /**
     * Starts the actor: it gets its services and window, and each message the server sends goes to
     * it, after which its state is published.
     */
    public void start() {
        // Registration comes first, so the processor is listed as running while the rest of start
        // runs.
        registry.register(this);
        watchdog.start();
        activityTracker.active = true;
        actor.attachServices(new ProcessorChildren<>());
        actor.bindWindow(window);
        // Step 1 runs on the calling thread before the message subscription exists, so no message
        // is handled ahead of it.
        new ProcessorStepTask(this, 1).run();
        // ofType drops pushes that are not Messages. For each Message, the actor handles it first
        // and step 2 runs right after, on the thread that delivered it.
        messages = actor.backEnd.pushes.ofType(Message.class).subscribe(message -> {
            actor.handleMessage(message);
            new ProcessorStepTask(this, 2).run();
        });
        // Added only after subscribe has assigned messages, so this listener never disposes a null
        // subscription.
        stopListeners.add(p -> messages.dispose());
    }

    /** Runs once when the last user releases the processor: pending work is dropped. */
    public void onStopRequested() {
        new ProcessorStepTask(this, 0).run();
    }

    /** Signs the driver out: the channel and the session close with CLOSE_AUTH. */
    public Completable logout() {
        // defer builds a fresh close callable for each subscription, so nothing closes until
        // subscribed, and each subscriber triggers its own close run.
        return Completable.defer(new ProcessorCloseCallable(this, 0));
    }

    /** Switches the profile: the channel and the session close with CLOSE_SESSION. */
    public Completable switchProfile() {
        // Deferred like logout; only the mode passed to the close callable differs.
        return Completable.defer(new ProcessorCloseCallable(this, 1));
    }

    /** Stops the dispatcher and runs the close work it hands back. */
    public Completable stopDispatcher() {
        return Completable.defer(new ProcessorCloseCallable(this, 2));
    }

    public SessionBinding getBinding() {
        return binding;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /** The driver's last known position: the last fix of the actor's location tracker, if any. */
    public LatLng getLocation() {
        // Only a SessionPresenter actor has a location tracker; any other actor, or a tracker with
        // no fix yet, yields null.
        GeoAddress last = actor instanceof SessionPresenter ? ((SessionPresenter<?>) actor).locationTracker.lastAddress : null;
        return last != null ? last.coordinates : null;
    }

    /** Runs the actor's work on its loop; stopping it hands back the close work still to run. */
    public static class Dispatcher {
        public final Loop loop = new Loop();
        public boolean stopped;

        public Supplier<CompletableSource> stop() {
            stopped = true;
            // The supplier yields an already completed Completable, so the close work handed back
            // finishes as soon as it is subscribed.
            return Completable::complete;
        }
    }

    /** The dispatcher's single-threaded loop. */
    public static class Loop {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();
    }

    /** Holds the callback the processor reports to. */
    public static class CallbackHolder {
        public Object callback;

        public void setCallback(Object callback) {
            this.callback = callback;
        }
    }

    /** The processors that are running. */
    public static class Registry {
        /**
         * Each add and remove locks the set. Processor keeps Object's identity equality, so
         * registering one processor twice leaves a single entry.
         */
        public final Set<Processor> running = Collections.synchronizedSet(new HashSet<>());

        public void register(Processor processor) {
            running.add(processor);
        }

        public void unregister(Processor processor) {
            running.remove(processor);
        }
    }

    /** Whether the processor is in use. */
    public static class ActivityTracker {
        /**
         * volatile, so a change made on one thread is seen by reads on other threads without
         * locking.
         */
        public volatile boolean active;
    }

    /** Keeps the last state the actor emitted. */
    public static class StateSink {
        public Object last;

        public void emit(Object state) {
            // Only the newest state is kept; each emit overwrites the one before.
            last = state;
        }
    }
}
