package app.host;

import android.app.Application;

import analytics.Analytics;
import app.core.RemoteConfigSource;
import app.di.AppComponent;
import app.di.PaymentComponent;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.order.mapping.OrderSyncManager;
import app.order.mapping.TaxiOrderRepository;
import app.processor.ProcessorLease;
import app.trips.TripLookup;
import app.trips.TripRepositoryHolder;
import cleanup.OrderStore;
import io.reactivex.Completable;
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
    public static ResourceTexts texts;
    public final DriverPaymentChildren children = new DriverPaymentChildren();
    public final ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = new ProcessorLease<>(this::createActor);

    /**
     * The driver's state with what it hands on: the payment screens' component, the trip lookup
     * and the orders. The orders follow the server, and each session event refreshes them and
     * reaches the screens (the order sync lives on through its subscription).
     */
    public DriverPaymentState createActor() {
        DriverPaymentState state = new DriverPaymentState();
        TripRepository trips = new ServerTripRepository(state);
        AppComponent component = new AppComponent(new RemoteConfigSource(this), new TripRepositoryHolder(trips), new Analytics());
        state.component = new PaymentComponent(component, component);
        state.trips = new TripLookup(trips);
        SessionEvents sessionEvents = () -> state.readyState.cast(Object.class);
        state.orders = new TaxiOrderRepository(new ServerOrderSource(state), new OrderStore(), sessionEvents);
        new OrderSyncManager(state.orders, sessionEvents, event -> Completable.fromAction(() -> state.updates.onNext(event)));
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        texts = new ResourceTexts(getResources());
    }
}
