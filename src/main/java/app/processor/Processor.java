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
import model.LatLng;
import presentation.Actor;
import presentation.ChildManager;
import resources.ResourceProvider;

/**
 * The running back-end side of the app: it owns the actor, its channel, the dispatcher loop and
 * the watchdog. A {@link ProcessorLease} builds, starts and stops it.
 */
public class Processor<TActor extends Actor, TChildManager extends ChildManager> {
    public static final Registry registry = new Registry();

    public final Logger logger = LogFactory.getLogger(Processor.class);
    public final ProcessorLease<TActor, TChildManager> lease;
    public final TActor actor;
    public final Channel channel = new Channel();
    public final Dispatcher dispatcher = new Dispatcher();
    public final Watchdog watchdog = new Watchdog();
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
    /** The driver's last known position. */
    public LatLng location;
    public Object stateHolder;
    /** Told, last added first, when the processor stops; the first frees the actor. */
    public List<StopListener> stopListeners = new ArrayList<>(Collections.singletonList(p -> p.actor.release()));
    public boolean stopRequested;

    @SuppressWarnings("unchecked")
    public Processor(ProcessorLease<TActor, TChildManager> lease, ProcessorFactory factory) {
        this.lease = lease;
        this.actor = (TActor) factory.createActor();
        this.stateHolder = actor;
    }

    public void start() {
        registry.register(this);
        watchdog.start();
        activityTracker.active = true;
    }

    /** Runs once when the last user releases the processor: pending work is dropped. */
    public void onStopRequested() {
        activityTracker.active = false;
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

    public LatLng getLocation() {
        return location;
    }

    /** Runs the actor's work on its loop; stopping it hands back the close work still to run. */
    public static class Dispatcher {
        public final Loop loop = new Loop();
        public boolean stopped;

        public Supplier<CompletableSource> stop() {
            stopped = true;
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
        public volatile boolean active;
    }

    /** Keeps the last state the actor emitted. */
    public static class StateSink {
        public Object last;

        public void emit(Object state) {
            last = state;
        }
    }
}
