package app.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import app.account.ProfileSnapshot;
import app.account.SessionSettings;
import app.event.StateEvent;
import app.model.CarFormData;
import app.model.DriverRecord;
import app.model.TimeStamp;
import app.payments.PaymentStateDelegate;
import app.provider.DataProviders;
import app.sync.TimeSync;
import app.sync.TimeSyncRequester;
import app.util.Clock;
import common.Signal;
import domain.User;
import inject.PresenterComponent;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import messages.DriverProfile;
import messages.EditPermission;
import model.PriceEstimate;
import model.Vehicle;
import ordermodel.Order;
import presentation.Actor;

/**
 * The driver's app-wide state and actor: the driver, the car and profile, the payout records,
 * the offers and the clock sync, with a stream for each kind of change.
 */
public class DriverPaymentState extends Actor<Object> implements TimeSyncRequester {
    public final NavigationHost navigationHost = new NavigationHost();
    public final SessionHolder sessionHolder = new SessionHolder();
    public final List<DriverRecord> payoutOptions = new ArrayList<>();
    public final Clock clock = System::currentTimeMillis;
    public final TimeSync timeSync = new TimeSync();
    public final PublishSubject<Object> updates = PublishSubject.create();
    public final PublishSubject<String> userEvents = PublishSubject.create();
    public final PublishSubject<DriverRecord> payoutMethods = PublishSubject.create();
    public final PublishSubject<String> payoutSelections = PublishSubject.create();
    public final PublishSubject<Signal> settingsEvents = PublishSubject.create();
    public final PublishSubject<Signal> vehicleEvents = PublishSubject.create();
    public final PublishSubject<EditPermission> paymentEvents = PublishSubject.create();
    public final PublishSubject<Optional<PriceEstimate>> estimationEvents = PublishSubject.create();
    public final PublishSubject<Offer> offerEstimations = PublishSubject.create();
    public final PublishSubject<Order> jobEvents = PublishSubject.create();
    public final PublishSubject<StateEvent> timeSyncEvents = PublishSubject.create();
    public PresenterComponent formModel;
    public DataProviders provider;
    public DriverProfile user;
    public ProfileSnapshot profile;
    public SessionSettings settings = new SessionSettings();
    public CarFormData carForm = new CarFormData();
    public PriceEstimate estimate;
    public Vehicle vehicle;
    public TimeStamp pendingSync;
    public User licenseInfo;
    public PaymentStateDelegate paymentDelegate;
    public Object documents;
    /** The payment screens' component. */
    public Object component;

    /** The driver's records, now and as they change. */
    public Observable<List<DriverRecord>> observeRecords() {
        return payoutMethods.map(r -> (List<DriverRecord>) new ArrayList<>(payoutOptions)).startWith(new ArrayList<>(payoutOptions));
    }

    public Collection<DriverRecord> getPayoutOptions() {
        return payoutOptions;
    }

    /** Stores the record in place of the one with its id and announces it. */
    public Completable saveRecord(DriverRecord record) {
        return Completable.fromAction(() -> {
            payoutOptions.removeIf(r -> r.id.equals(record.id));
            payoutOptions.add(record);
            payoutMethods.onNext(record);
        });
    }

    /** Stores the profile and tells the screens that the driver's settings changed. */
    public Completable saveProfile(ProfileSnapshot snapshot) {
        return Completable.fromAction(() -> {
            profile = snapshot;
            settingsEvents.onNext(Signal.INSTANCE);
        });
    }

    /** The answer comes on timeSyncEvents; without a connection nothing is asked. */
    @Override
    public boolean requestSync(TimeStamp stamp) {
        if (!isOpen()) {
            return false;
        }
        pendingSync = stamp;
        return true;
    }
}
