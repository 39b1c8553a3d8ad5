/*
 * The app process object, holding the server connection, the shared processor lease and its
 * children, the texts and the review counter. The lease builds the driver's state through
 * createActor, which wires the server, repositories and streams together. onCreate sets up
 * logging, texts and the review counter once the process starts.
 */
package app.host;

import android.app.Application;

import java.util.HashSet;

import analytics.Analytics;
import app.core.FunctionAdapter;
import app.provider.DataProviders;
import app.timing.TimeRepository;
import cleanup.OrderCleaner;
import features.FeatureController;
import inject.PresenterComponentImpl;
import server.BackEnd;
import app.core.RemoteConfigSource;
import app.di.AppComponent;
import app.di.PaymentComponent;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.logging.TaggedLogger;
import app.order.mapping.OrderSyncManager;
import app.order.mapping.TaxiOrderRepository;
import app.processor.ProcessorLease;
import app.trips.TripLookup;
import app.trips.StoreReviewLauncher;
import app.trips.TripRepositoryHolder;
import prefs.Settings;
import review.ReviewSupport;
import cleanup.OrderStore;
import io.reactivex.Completable;
import logging.LogFactory;
import repository.ServerTripRepository;
import repository.TripRepository;
import store.ServerOrderSource;
import store.SessionEvents;
import texts.ResourceTexts;

/**
 * The driver app's process: it holds the child manager that hands each screen its component, the
 * processor lease the presenters share, whose actor it builds, and the app's texts, read from its
 * resources once it starts.
 */
public class DriverApplication extends Application {
    /**
     * Static and null until onCreate assigns it; holders that read it are built with its value at
     * that moment.
     */
    public static ResourceTexts texts;
    /** The server the app talks to; a run's input comes in through it. */
    public final BackEnd backEnd = new BackEnd();
    /**
     * The lease gets createActor as its factory, so the state is built by the lease, not here.
     */
    public final ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = new ProcessorLease<>(this::createActor);
    /**
     * Built right after the lease, from that same lease.
     */
    public final DriverPaymentChildren children = new DriverPaymentChildren(lease);
    /** Counts the store-review attempts; made once at start with the app's settings and clock. */
    public StoreReviewLauncher reviews;

    /**
     * The driver's state with what it hands on: the server, the presenters' component, the payment
     * screens' component, the trip lookup and the orders. The orders follow the server (the ones
     * it withdraws are removed) and become the driver's jobs, and each session event refreshes
     * them and reaches the screens (the order sync lives on through its subscription).
     */
    public DriverPaymentState createActor() {
        // One state object collects everything built below.
        DriverPaymentState state = new DriverPaymentState();
        state.backEnd = backEnd;
        FeatureController features = new FeatureController();
        TimeRepository times = new TimeRepository();
        // The features controller and time repository are made once here, and the suppliers hand
        // out that same instance each time.
        state.provider = new DataProviders(() -> features);
        state.formModel = new PresenterComponentImpl(() -> times, () -> features);
        // The one trip repository serves both the app component's holder and the trip lookup.
        TripRepository trips = new ServerTripRepository(state);
        AppComponent component = new AppComponent(new RemoteConfigSource(this), new TripRepositoryHolder(trips), new Analytics());
        state.component = new PaymentComponent(component, component);
        state.trips = new TripLookup(trips);
        // Session events are the state's ready-state stream viewed as plain objects.
        SessionEvents sessionEvents = () -> state.readyState.cast(Object.class);
        // The same store is shared by the order repository and the cleaner, so a cleanup changes
        // what the repository sees.
        OrderStore store = new OrderStore();
        state.orders = new TaxiOrderRepository(new ServerOrderSource(state), store, sessionEvents);
        state.followOrders(state.orders);
        // Only HashSet pushes from the server reach the cleaner; the subscription is kept in the
        // state's disposables.
        state.disposables.add(backEnd.pushes.ofType(HashSet.class).flatMapCompletable(new FunctionAdapter(new OrderCleaner(store))).subscribe());
        // Each sync event is forwarded to the state's updates stream.
        new OrderSyncManager(state.orders, sessionEvents, event -> Completable.fromAction(() -> state.updates.onNext(event)));
        return state;
    }

    @Override
    public void onCreate() {
        // The parent's onCreate runs first.
        super.onCreate();
        // The logger is registered before the texts and review counter are made.
        LogFactory.INSTANCE.register(new TaggedLogger());
        texts = new ResourceTexts(getResources());
        // Settings come from the private "settings" preferences file, and the clock is the system
        // time in milliseconds.
        reviews = new StoreReviewLauncher(new Settings(getSharedPreferences("settings", MODE_PRIVATE)), System::currentTimeMillis, new ReviewSupport());
    }
}
