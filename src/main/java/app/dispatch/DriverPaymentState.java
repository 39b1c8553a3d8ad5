/*
 * Holds the driver's app-wide state as the processor's actor. It talks to the server through
 * request and fans the results out over Rx subjects that screens subscribe to. openSession is the
 * entry point: it connects, opens the session, marks the state ready, loads the driver and starts
 * a clock sync. followOrders and attachServices then feed server orders and pushes into the jobs
 * map and the streams. Each change to a job is announced on jobEvents, and in payoutOptions a
 * record with a null value has not been given.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import android.os.Handler;
import android.os.Looper;

import app.account.ProfileSnapshot;
import app.account.SessionSettings;
import app.approval.PayoutStatus;
import app.processor.ProcessorChildren;
import app.signin.SignInMethod;
import app.event.StateEvent;
import app.model.CarFormData;
import app.model.DriverRecord;
import app.model.TimeStamp;
import app.payments.PaymentStateDelegate;
import app.session.JobSource;
import app.provider.DataProviders;
import app.sync.TimeSync;
import app.sync.TimeSyncRequester;
import app.util.Clock;
import common.Signal;
import domain.User;
import inject.PresenterComponent;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import messages.DriverProfile;
import map.IconProvider;
import map.MapSettings;
import messages.EditPermission;
import model.LatLng;
import model.OrderStatus;
import model.PriceEstimate;
import model.StatusUpdateResult;
import model.Vehicle;
import ordermodel.Order;
import io.reactivex.schedulers.Schedulers;
import app.session.DefaultComponent;
import app.session.SessionPresenter;
import domain.OrderState;
import domain.SessionChange;
import domain.ProfileRequest;
import domain.SignIn;
import domain.UserSession;
import model.OrderId;
import model.Position;
import repository.OrderRepository;
import util.Pair;
import statuschange.OrderStatusUpdate;
import statuschange.StatusChangeRequest;
import ui.ScreenModel;

/**
 * The driver's app-wide state and actor: the driver, the car and profile, the payout records,
 * the offers, the driver's jobs and the clock sync, with a stream for each kind of change.
 */
public class DriverPaymentState extends SessionPresenter<DefaultComponent> implements TimeSyncRequester, ScreenModel, JobSource {
    public final NavigationHost navigationHost = new NavigationHost();
    public final SessionHolder sessionHolder = new SessionHolder();
    /** The driver's payout records; a null value is not given yet. */
    public final List<DriverRecord> payoutOptions = new ArrayList<>();
    /**
     * The wall clock, used to stamp sync requests; the server's offset is kept apart in timeSync.
     */
    public final Clock clock = System::currentTimeMillis;
    public final TimeSync timeSync = new TimeSync();
    public final PublishSubject<Object> updates = PublishSubject.create();
    public final PublishSubject<String> userEvents = PublishSubject.create();
    public final PublishSubject<DriverRecord> payoutMethods = PublishSubject.create();
    public final PublishSubject<String> payoutSelections = PublishSubject.create();
    /**
     * A BehaviorSubject, so a new subscriber gets the last settings signal at once. The other
     * subjects are PublishSubjects and deliver only later events.
     */
    public final BehaviorSubject<Signal> settingsEvents = BehaviorSubject.create();
    public final PublishSubject<Signal> vehicleEvents = PublishSubject.create();
    public final PublishSubject<EditPermission> paymentEvents = PublishSubject.create();
    /**
     * Wrapped in Optional so an empty value can be sent; the code here sends only present
     * estimates.
     */
    public final PublishSubject<Optional<PriceEstimate>> estimationEvents = PublishSubject.create();
    public final PublishSubject<Offer> offerEstimations = PublishSubject.create();
    public final PublishSubject<Order> jobEvents = PublishSubject.create();
    public final PublishSubject<StateEvent> timeSyncEvents = PublishSubject.create();
    /**
     * A withdrawn job arrives here after its cancelled status has already gone out on jobEvents.
     */
    public final PublishSubject<Order> jobRemovals = PublishSubject.create();
    /** The driver's jobs by id. */
    public final Map<String, app.dispatch.Order> jobs = new HashMap<>();
    /** The driver's past jobs loaded from the server so far, by id. */
    public final Map<String, app.dispatch.Order> pastJobs = new HashMap<>();
    public final MapSettings mapSettings = new MapSettings();
    public final IconProvider iconProvider = new IconProvider();
    /** The id of the driver's session with the server. */
    public String session;
    /** The payout approval, the last one replayed to a new follower. */
    public final BehaviorSubject<PayoutStatus> statusUpdates = BehaviorSubject.create();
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
    /** The driver's trips by order. */
    public app.trips.TripLookup trips;
    /** The driver's orders, kept here and synced with the server. */
    public repository.OrderRepository orders;

    public DriverPaymentState() {
        // With the trampoline scheduler, work queued by the base class runs on the calling thread,
        // one piece after another.
        super(Schedulers.trampoline(), new DefaultComponent());
    }

    /** The session's current order and position reach the screens that follow them. */
    @Override
    public void onSessionData(OrderId orderId, Position position) {
        // userProfiles is inherited; the order and position go out together as one pair.
        userProfiles.onNext(new Pair<>(orderId, position));
    }

    /**
     * Connects to the server and opens the signed-in driver's session, which the state takes over;
     * then the state is ready, the driver is loaded and the clock synced. It fails when no driver
     * is signed in.
     */
    public Single<UserSession> openSession() {
        // These two assignments run at call time, but the request goes out only when the returned
        // Single is subscribed. Until an open succeeds, session stays null.
        connection = backEnd::command;
        session = null;
        // On success the opened session is kept and onReady runs before the driver loads. A failed
        // load fails the whole Single and skips the clock sync, while a successful one passes the
        // opened session on.
        return this.<UserSession>request(new UserSession()).doOnSuccess(opened -> {
            userSession = opened;
            session = opened.id;
            onReady();
        }).flatMap(opened -> loadDriver().map(driver -> opened)).doOnSuccess(opened -> requestSync(new TimeStamp(clock.now())));
    }

    /** Asks the server to change the driver's work settings; the session takes what the server answers. */
    public Single<UserSession> changeSession(SessionChange change) {
        // The session is replaced only when the server answers; a failure leaves the old session.
        return this.<UserSession>request(change).doOnSuccess(changed -> userSession = changed);
    }

    /**
     * Keeps a job for each order the server sends (announced on jobEvents) and drops the job of
     * an order the server withdrew (announced cancelled on jobEvents, then on jobRemovals).
     */
    public void followOrders(OrderRepository orders) {
        // Both subscriptions go into disposables so they end with the state. Each changed order is
        // turned into its job and announced, whether the job is new or updated.
        disposables.addAll(orders.observeOrderChanges().subscribe(entry -> jobEvents.onNext(takeJob(entry.order))),
                orders.observeRemovedOrders().subscribe(entry -> {
                    // The job is removed first, so a second removal of the same order finds
                    // nothing and announces nothing.
                    app.dispatch.Order job = jobs.remove(entry.order.id);
                    if (job != null) {
                        // The status is set to CANCELLED before either announcement, so
                        // subscribers to both streams see the job as cancelled.
                        job.status = OrderStatus.CANCELLED;
                        jobEvents.onNext(job);
                        jobRemovals.onNext(job);
                    }
                }));
    }

    /**
     * The driver's job for the order, made on its first arrival, with what the server sent of it;
     * a pending job the server accepted becomes accepted.
     */
    public app.dispatch.Order takeJob(domain.Order order) {
        // computeIfAbsent makes a job only the first time an id is seen: an ACCEPTED order gives
        // ACCEPTED, any other state gives PENDING. Later calls reuse the same object, so anyone
        // holding it sees the updates.
        app.dispatch.Order job = jobs.computeIfAbsent(order.id,
                id -> new app.dispatch.Order(id, order.state == OrderState.ACCEPTED ? OrderStatus.ACCEPTED : OrderStatus.PENDING));
        // The status moves only from PENDING to ACCEPTED. A job in any other status, such as
        // CANCELLED, keeps it even if the server says ACCEPTED.
        job.status = job.status == OrderStatus.PENDING && order.state == OrderState.ACCEPTED ? OrderStatus.ACCEPTED : job.status;
        // The server's details, client, settings and scheduled time always overwrite the job's,
        // even with null.
        job.details = order.details;
        job.client = order.client;
        job.settings = order.settings;
        job.scheduledTime = order.scheduledTime;
        return job;
    }

    /** The driver's records, now and as they change. */
    public Observable<List<DriverRecord>> observeRecords() {
        // Starts with a copy of the current list and sends a fresh copy each time a payout record
        // is given, so callers get copies, not the live list. A record taken back goes to
        // payoutSelections and sends no new list here.
        return payoutMethods.map(r -> (List<DriverRecord>) new ArrayList<>(payoutOptions)).startWith(new ArrayList<>(payoutOptions));
    }

    /** The payout records the driver has given. */
    public Collection<DriverRecord> getPayoutOptions() {
        List<DriverRecord> given = new ArrayList<>(payoutOptions);
        // Records not yet given, whose value is null, are left out of this copy; the stored list
        // keeps them.
        given.removeIf(r -> r.value == null);
        return given;
    }

    /** Saves the record on the server; the saved one takes the place of the one with its id. */
    public Completable saveRecord(DriverRecord record) {
        // takeRecord gets the record the server saved, not the one sent; the caller learns only
        // success or failure.
        return this.<DriverRecord>request(record).doOnSuccess(this::takeRecord).ignoreElement();
    }

    /** Saves the profile record on the server and tells the screens that the driver's settings changed. */
    public Completable saveProfile(ProfileSnapshot snapshot) {
        // The profile is replaced and the settings signal fires only after the server has saved.
        return this.<ProfileSnapshot>request(snapshot).doOnSuccess(saved -> {
            profile = saved;
            settingsEvents.onNext(Signal.INSTANCE);
        }).ignoreElement();
    }

    /**
     * Asks the server for its clock; its answer sets the clock's offset and comes on
     * timeSyncEvents, on the main thread. Without a connection nothing is asked.
     */
    @Override
    public boolean requestSync(TimeStamp stamp) {
        // isOpen is inherited. Returning false tells the caller that nothing was asked.
        if (!isOpen()) {
            return false;
        }
        // Kept as the latest stamp asked for; each answer is still matched to its own stamp.
        pendingSync = stamp;
        // Answers are posted through a main-looper Handler, so the offset and the event are set on
        // the main thread. Errors are only logged, and the subscription is held in disposables.
        disposables.add(this.<TimeStamp>request(stamp).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(now -> {
                    // The offset is the server time minus the local stamp. For example, a request
                    // stamped 1000 and answered with 1250 gives an offset of 250.
                    timeSync.setOffset(now.time - stamp.time);
                    timeSyncEvents.onNext(now);
                }, error -> logger.warn(error)));
        return true;
    }

    /**
     * Asks the server to change the job's status. When the server made the change, the job takes
     * the new status and is announced on jobEvents.
     */
    public Single<StatusUpdateResult> changeOrderStatus(String jobId, OrderStatus current, StatusChangeRequest change,
                                                        String session, String deviceId, LatLng location) {
        // The request carries the status the caller believes is current, along with the session,
        // device id and location.
        return this.<StatusUpdateResult>request(new OrderStatusUpdate(jobId, current, change, session, deviceId, location))
                .doOnSuccess(result -> {
                    app.dispatch.Order job = jobs.get(jobId);
                    // The job changes only when the server reports success and the job is still in
                    // the map; a removed job is left as it is.
                    if (result.success && job != null) {
                        job.status = change.status;
                        // Each successful change is added to the job's history along with its
                        // reason.
                        job.changes.add(new model.StatusChange(change.status, change.reason));
                        jobEvents.onNext(job);
                    }
                });
    }

    /** The job's status, each time the job changes. */
    @Override
    public Observable<Object> observeJob(Object job) {
        // Jobs are matched by identity, which works because takeJob keeps one object per id.
        return jobEvents.filter(j -> j == job).map(j -> ((app.dispatch.Order) j).getStatus());
    }

    // The driver's account data, loaded from the server, and what the server sends on its own.

    /** Signs the driver in on the server with the account the method vouched for. */
    public Single<String> signIn(SignInMethod method, String account) {
        // Returns the server's answer as a string; nothing in the state changes here.
        return request(new SignIn(method, account));
    }

    /**
     * Loads the signed-in driver from the server: the account, the profile record, the session
     * settings, the payout records and their approval.
     */
    public Single<DriverProfile> loadDriver() {
        // On success, every account field is replaced from the server's answer.
        return this.<DriverProfile>request(new DriverProfile()).doOnSuccess(driver -> {
            user = driver;
            licenseInfo = driver.account;
            profile = driver.profile;
            settings = driver.session;
            // The list object itself is kept and refilled, so earlier references to payoutOptions
            // stay valid.
            payoutOptions.clear();
            payoutOptions.addAll(driver.payoutIds);
            // The driver's payoutIds is then pointed at this same live list, so later record
            // changes also show through the driver object.
            driver.payoutIds = payoutOptions;
            // The approval is sent only when present, so followers of statusUpdates keep the last
            // approval when the server gives none.
            if (driver.approval != null) {
                statusUpdates.onNext(new PayoutStatus(driver.approval));
            }
            // The settings signal fires last, after all the fields have been set.
            settingsEvents.onNext(Signal.INSTANCE);
        });
    }

    /** The account saved on the server, the driver is loaded again. */
    @Override
    public Single<ProfileRequest> updateProfile(ProfileRequest request) {
        // The driver reload runs after the inherited save. The caller gets the saved request only
        // once the reload succeeds as well, and a failed reload fails the update.
        return super.updateProfile(request).flatMap(saved -> loadDriver().map(driver -> saved));
    }

    /** A saved or changed payout record takes its place; it is announced as given or as taken back. */
    public void takeRecord(DriverRecord record) {
        // Every entry with the record's id is replaced in place. If the record is still not in the
        // list afterwards, it is added at the end, so a new id appends.
        payoutOptions.replaceAll(r -> r.id.equals(record.id) ? record : r);
        if (!payoutOptions.contains(record)) {
            payoutOptions.add(record);
        }
        // A record with a value counts as given and goes out on payoutMethods. One with a null
        // value has been taken back, and only its id goes out on payoutSelections.
        if (record.value != null) {
            payoutMethods.onNext(record);
        } else {
            payoutSelections.onNext(record.id);
        }
    }

    /**
     * What the server sends on its own reaches the driver's streams: the payout approval, a payout
     * record given or taken back, a recommendation's title, the driver's vehicle, whether the car
     * may be edited, and the price estimate. A trip's last update goes when its job ends.
     */
    @Override
    public void attachServices(ProcessorChildren<? extends presentation.Actor<?>, ? extends presentation.ChildManager> children) {
        // The inherited services attach first; the subscriptions below go into disposables.
        super.attachServices(children);
        // The inherited lastUpdate is cleared whenever a job completes or is cancelled, including
        // a withdrawn job announced by followOrders.
        disposables.add(jobEvents.filter(job -> job.isCompleted() || job.isCancelled()).subscribe(job -> lastUpdate = null));
        // Pushes are told apart by their runtime type; any other type is ignored.
        disposables.add(backEnd.pushes.subscribe(pushed -> {
            if (pushed instanceof PayoutStatus) {
                statusUpdates.onNext((PayoutStatus) pushed);
            } else if (pushed instanceof DriverRecord) {
                // A pushed record goes through takeRecord, the same as a saved one.
                takeRecord((DriverRecord) pushed);
            } else if (pushed instanceof String) {
                userEvents.onNext((String) pushed);
            } else if (pushed instanceof Vehicle) {
                // The vehicle is stored before the signal, so subscribers read the new value.
                vehicle = (Vehicle) pushed;
                vehicleEvents.onNext(Signal.INSTANCE);
            } else if (pushed instanceof EditPermission) {
                paymentEvents.onNext((EditPermission) pushed);
            } else if (pushed instanceof PriceEstimate) {
                // The estimate is stored before it is announced, so readers of the field see the
                // same value.
                estimate = (PriceEstimate) pushed;
                estimationEvents.onNext(Optional.of(estimate));
            }
        }));
    }
}
