/*
 * Base session actor that turns incoming protocol messages into streams, sends order requests, and
 * tracks the user's last address with a locale-bound formatter. handleMessage tries registered
 * handlers first, then handles server texts, session data and notices itself, and passes the rest
 * up. bindWindow starts the localization manager and then calls refreshLocalization, which
 * rebuilds the AddressFormatter and carries over the last address; locale change events repeat
 * that refresh. Order requests subscribe into the shared disposables, which release clears.
 */
package app.session;

import locale.LocaleWindow;

import com.lanviren.core.log.Logger;

import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import app.processor.ProcessorChildren;
import collections.BoundedCache;
import common.Signal;
import config.QueueSettings;
import functions.Mappers;
import geo.AddressFormatter;
import geo.LocationTracker;
import geo.TariffRules;
import items.LoadedItem;
import loaders.ItemMapper;
import locale.LocalizationManager;
import lookup.LookupOptions;
import messages.ItemRequest;
import messages.NoticeMessage;
import messages.OrderRequest;
import messages.OrderResponse;
import messages.OrderUpdate;
import messages.PaymentDetails;
import protocol.Tariff;
import messages.TripUpdate;
import model.GeoAddress;
import model.OrderId;
import model.Position;
import model.ServerTextMessage;
import model.SessionDataMessage;
import orders.OrderOptions;
import pipeline.InterceptorRegistry;
import presentation.Actor;
import presentation.ChildManager;
import protocol.Message;
import runner.DefaultSessionRunner;
import runner.SessionRunner;
import storage.Store;
import system.SystemEvents;
import tracking.DisposableCollector;
import util.Pair;
import util.Positions;
import wrappers.MessageWrapper;
import wrappers.MessageWrapperContainer;

public abstract class SessionPresenter<TLocalizationManager extends DefaultComponent> extends Actor<TLocalizationManager> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Collects the subscriptions of requests made through fetchWithLocalFallback; release clears
     * them.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final SessionPresenter<TLocalizationManager>.SessionKey deferred = new SessionPresenter.SessionKey();
    public final SessionPresenter<TLocalizationManager>.SessionCache holder = new SessionPresenter.SessionCache();
    public final LocationTracker locationTracker = new LocationTracker();
    /**
     * These are publish subjects, so a subscriber sees only values emitted after it subscribes.
     */
    public final io.reactivex.subjects.Subject<IncomingNotice> messages = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.Subject<Signal> readySubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.Subject<String> serverTexts = io.reactivex.subjects.PublishSubject.create();
    /**
     * Created in attachServices, and null before that.
     */
    public SessionRunner sessionRunner;
    public final io.reactivex.subjects.Subject<Pair<OrderId, Position>> userProfiles = io.reactivex.subjects.PublishSubject.create();

    public SessionPresenter(Scheduler scheduler, TLocalizationManager localizationManager) {
        super(scheduler, localizationManager);
    }

    @Override
    public void release() {
        super.release();
        Objects.requireNonNull(this.deferred);
        this.disposables.clear();
    }

    @Override
    public void onSettingChanged(SystemEvents.Kind setting) {
        super.onSettingChanged(setting);
        if (setting == SystemEvents.Kind.LOCALE) {
            refreshLocalization();
        }
    }

    @Override
    public void attachServices(ProcessorChildren<? extends Actor<?>, ? extends ChildManager> children) {
        super.attachServices(children);
        InterceptorRegistry interceptors = this.interceptorRegistry;
        // requireNonNull makes a missing registry fail here rather than later inside the runner.
        Objects.requireNonNull(interceptors);
        this.sessionRunner = new DefaultSessionRunner(new QueueSettings(12), interceptors, null);
    }

    public ItemRequest createAdapter(ItemSource<?> item) {
        return new ItemRequest(item.getKey());
    }

    @Override
    public boolean handleMessage(Message message) {
        // A handler registered for the message id goes first and returns whether it consumed the
        // message. If there is no handler, or it returns false, the switch below runs.
        Function handlerListener = this.getMessageHandlers().handlers.get(Integer.valueOf(message.getId()));
        if (handlerListener != null ? ((Boolean)handlerListener.apply(message)).booleanValue() : false) {
            return true;
        }

        // Ids 128, 31 and 918 are handled here; any other id goes to the superclass.
        switch (message.getId()) {
            case 128:
                String text = ((ServerTextMessage)message).text;
                if (logger.isInfoEnabled()) {
                    logger.info("Server text is received: " + text);
                }
                // Logging depends on the info level, but the text is emitted on serverTexts either
                // way.
                this.serverTexts.onNext(text);
                return true;
            case 31:
                SessionDataMessage dataMessage = (SessionDataMessage)message;
                onSessionData(dataMessage.orderId, dataMessage.position);
                return true;
            case 918:
                this.messages.onNext(new IncomingNotice((NoticeMessage)message));
                return true;
            default:
                return super.handleMessage(message);
        }
    }

    public abstract void onSessionData(OrderId orderId, Position zoneInfo);

    @Override
    public void onReady() {
        for (MessageWrapperContainer parentContainer : Collections.<MessageWrapperContainer>emptyList()) {
            for (Object childMw : parentContainer) {
                if (!((MessageWrapper) childMw).isReady()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Аfter SessionReadyMessage ");
                    sb.append("MessageWrapperContainer[").append(parentContainer.getClass().getSimpleName()).append("] is not ready!");
                    throw new RuntimeException(sb.toString());
                }
            }
        }
        // readyState receives true once the session reports it is ready.
        this.readyState.onNext(Boolean.TRUE);
    }

    @Override
    public void onUserUpdated(GeoAddress userLocation, Position userProfile) {
        LocationTracker defaultLocation = this.locationTracker;
        AddressFormatter context = defaultLocation.formatter;
        if (context != null) {
            // Both the current formatter and the tracker get the new address, so a formatter that
            // refreshLocalization builds later can take it from lastAddress. readySubject then
            // signals subscribers.
            context.address = userLocation;
        }
        defaultLocation.lastAddress = userLocation;
        this.readySubject.onNext(Signal.INSTANCE);
    }

    public void bindWindow(LocaleWindow window) {
        this.window = window;
        LocalizationManager manager = this.localizationManager;
        // The window context is set before start, and refreshLocalization runs after it, so the
        // formatter uses the started manager's locale and strings.
        manager.windowContext = window.getDefault();
        manager.start();
        refreshLocalization();
    }

    public final void refreshLocalization() {
        LocationTracker tracker = this.locationTracker;
        // Each call replaces the formatter. Copying lastAddress below is what keeps the new one
        // from starting without an address.
        AddressFormatter formatter = tracker.formatter = new AddressFormatter(this.localizationManager.getLocale(), this.localizationManager.getStrings());
        GeoAddress lastGeoAddress = tracker.lastAddress;
        if (lastGeoAddress != null) {
            formatter.address = lastGeoAddress;
        }
    }

    public Single<OrderResponse> sendRequest(OrderId orderId, OrderOptions source, GeoAddress user) {
        OrderRequest msg = new OrderRequest(orderId, (Tariff)source.tariff);
        msg.address = user;
        // The payment is cast from the options; the note is always cleared, and extras are copied
        // unchanged.
        msg.payment = (PaymentDetails) source.payment;
        msg.note = null;
        msg.extras = source.extras;
        return request(msg);
    }

    public Single<OrderResponse> fetchWithLocalFallback(OrderId orderId, Tariff tariff, OrderOptions draft, Position user, LookupOptions options, Scheduler scheduler) {
        Logger lookupLog = LocalLookup.LOG;
        // The local lookup path runs only when the requested tariff needs location and the draft's
        // tariff does not. Otherwise the request is sent at once with the user's coordinates.
        boolean needsLocation = TariffRules.needsLocation(tariff);
        GeoAddress gps = null;
        Single result;
        if (needsLocation && !TariffRules.needsLocation((Tariff)draft.tariff)) {
            // If the lookup finds nothing, the user position's coordinates become the address.
            // With no position, the default is an empty Optional.
            Maybe local = LocalLookup.find(user, options, scheduler).map(Mappers.TO_OPTIONAL)
                    .defaultIfEmpty(Optional.ofNullable(user != null ? new GeoAddress(Positions.toCoordinates(user)) : gps));
            ActivationCallback callback = new ActivationCallback(this, orderId, draft);
            Objects.requireNonNull(local);
            // Because of defaultIfEmpty above, the Maybe does not complete empty, so
            // ActivationCallback gets a value to turn into the request Single.
            result = io.reactivex.plugins.RxJavaPlugins.onAssembly(new MaybeFlatMapSingle<>(local, callback));
        } else {
            result = sendRequest(orderId, draft, user != null ? new GeoAddress(Positions.toCoordinates(user)) : gps);
        }
        io.reactivex.disposables.CompositeDisposable composite = this.disposables;
        Objects.requireNonNull(composite);
        // On each subscription, a DisposableCollector built on the shared disposables is handed
        // the subscription's Disposable; release clears that collection.
        return result.doOnSubscribe(new DisposableCollector(composite));
    }

    @Override
    public long getTotalDuration() {
        long durationSeconds;
        // Only TripUpdate and OrderUpdate carry a duration. Any other last update, or none at all,
        // gives 0.
        Message updateMessage = getLastUpdate();
        if (updateMessage instanceof TripUpdate) {
            durationSeconds = ((TripUpdate) updateMessage).duration;
        } else if (updateMessage instanceof OrderUpdate) {
            durationSeconds = ((OrderUpdate) updateMessage).duration;
        } else {
            return 0;
        }
        return durationSeconds;
    }

    @Override
    public int getCurrentIndex() {
        int fromIdx;
        Message updateMessage = getLastUpdate();

        // Same rule as the duration: an index only for TripUpdate or OrderUpdate, otherwise 0.
        if (updateMessage instanceof TripUpdate) {
            fromIdx = ((TripUpdate) updateMessage).index;
        } else if (updateMessage instanceof OrderUpdate) {
            fromIdx = ((OrderUpdate) updateMessage).index;
        } else {
            return 0;
        }
        return fromIdx;
    }

    public Observable<LoadedItem> loadItems(ItemSource<?> source) {
        // Each item is mapped through ItemMapper with no concurrency limit, and errors are not
        // delayed (false).
        return source.items.flatMap(new ItemMapper(this, source, 0), false, Integer.MAX_VALUE);
    }

    public class SessionKey {
        private SessionKey() {
        }
    }

    public class SessionCache {
        public Store store;

        public SessionCache() {
            new HashMap<>();

            new BoundedCache<>(10);
        }
    }

}
