package server;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.LongSupplier;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import api.GeocodeRequest;
import api.GeocodeResponse;
import api.RecordRequest;
import api.RecordResponse;
import app.balance.BalanceEntry;
import app.cards.Card;
import app.model.CardDeletionResult;
import app.model.CardStatus;
import app.settings.AppSettings;
import app.account.ProfileSnapshot;
import app.account.SessionSettings;
import app.approval.ApprovalStatus;
import app.approval.PayoutStatus;
import app.model.DriverRecord;
import app.model.TimeStamp;
import domain.SignIn;
import domain.User;
import messages.DriverProfile;
import app.driver.DriverStatus;
import app.protocol.CommandMessage;
import app.protocol.CommandType;
import cancellation.CancellationFlow;
import dialogs.Dialog;
import domain.AccountRequest;
import domain.Bid;
import contact.ContactInfo;
import domain.ErrorInfo;
import domain.Fare;
import domain.Fee;
import domain.Order;
import domain.OrderState;
import domain.PaymentChange;
import domain.OrderSummary;
import domain.PastJobsRequest;
import domain.ProfileRequest;
import domain.SessionChange;
import domain.UserSession;
import domain.VerificationRequest;
import gj.SelectChannelsPresenter.Channel;
import messages.OrderRequest;
import io.reactivex.subjects.PublishSubject;
import messages.OrderResponse;
import model.GeoAddress;
import model.LatLng;
import model.ActionResult;
import model.Money;
import model.OrderDetails;
import model.OrderId;
import model.OrderStatus;
import model.StatusUpdateResult;
import model.Trip;
import model.Waypoint;
import orders.OrderEntry;
import payment.DriverPaymentView.PaymentMethod;
import paymentstatus.DriverPaymentStatusView.PaymentStatus;
import repository.ServerTripRepository.Query;
import statuschange.OrderStatusUpdate;
import store.ServerOrderSource.Creation;
import visits.Visit;
import uievents.SettingsEvent;

/**
 * Stands in for the app's back-end server: keeps every request the app sends, in order. It keeps
 * the profile, the orders and the job statuses the app sends and answers from them, checks
 * verification codes against the ones it sent. It keeps the driver's trips and cards, and sends the
 * app card changes, order updates and new orders on its own (push). It finds the addresses it knows
 * (its places, the placed orders' pick-ups, the orders' stops) and the visits it keeps near a point. It opens a
 * session for the driver signed in on this device and keeps the commands the app's connection
 * sends, each of which ends the session. It signs in the account Google vouched for, sends codes
 * to the contacts the driver verifies and keeps the driver: verified contacts, profile record
 * (licence, names, photo, car), payout records and their approval, session settings, and its clock.
 * For the trip screens it keeps the driver's channels, when the driver went online, the time
 * estimates and bids sent with offers and the orders' fares, and answers the shift's totals from
 * them; it accepts only an order still pending (then accepted), refuses a busy driver going online,
 * and takes a cash or terminal payment at once while a card payment waits for its pushed outcome.
 */
public class BackEnd {
    public final List<Object> requests = new ArrayList<>();
    /** The account of the driver signed in on this device, or null. */
    public String account;
    /** The id of the open session, or null when none is open. */
    public String session;
    /** The driver's work status as the server keeps it. */
    public DriverStatus status = DriverStatus.OFFLINE;
    /** Whether the driver takes scheduled jobs while offline. */
    public boolean receiveJobsOffline;
    /** The radius, in kilometres, within which the driver is offered jobs. */
    public int radius = 5;
    /** The commands the app's connection sent, in order. */
    public final List<CommandType> commands = new ArrayList<>();
    /** The driver's profile as last saved. */
    public ProfileRequest profile;
    /** The code sent (by SMS or e-mail) to each contact being verified. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** The contacts whose code was confirmed. */
    public final List<String> verified = new ArrayList<>();
    public final Map<OrderId, OrderRequest> orders = new LinkedHashMap<>();
    /** The status of each job as the driver last changed it. */
    public final Map<String, OrderStatus> jobStatuses = new HashMap<>();
    /** The fee a cancellation of the job costs now, by job id. */
    public final Map<String, Fee> cancellationFees = new HashMap<>();
    /** The driver's orders the server sent or the app saved, by id, and the created ones' routes. */
    public final Map<String, Order> driverOrders = new LinkedHashMap<>();
    public final Map<String, List<Waypoint>> routes = new HashMap<>();
    /** The current and the past trips of each order, by order id. */
    public final Map<String, List<Trip>> trips = new LinkedHashMap<>();
    public final Map<String, List<Trip>> pastTrips = new HashMap<>();
    /** The driver's main and other cards, by id. */
    public final Map<String, Card> primaryCards = new LinkedHashMap<>();
    public final Map<String, Card> secondaryCards = new LinkedHashMap<>();
    /**
     * The driver's past jobs besides the orders whose job is PAID or CANCELLED; the app reads them all,
     * newest first, a page (offset, size) at a time.
     */
    public final List<app.dispatch.Order> pastJobs = new ArrayList<>();
    /** When each of the driver's orders was done (paid or cancelled), by id. */
    public final Map<String, Long> doneAt = new HashMap<>();
    /** The contact information of the service, which the get-in-touch screen shows. */
    public ContactInfo contact = new ContactInfo();
    /** What the server sends the app on its own. */
    public final PublishSubject<Object> pushes = PublishSubject.create();
    /** How far from a point an address or a visit counts as near it. */
    public static final float NEAR_METRES = 100;
    /** The places the server knows the address of, besides the orders' pick-ups. */
    public final List<GeoAddress> places = new ArrayList<>();
    /** The visits the server keeps. */
    public final List<Visit> visits = new ArrayList<>();

    // The driver's account data: channels, app settings, the card each order is paid with, balance.
    /** The driver's order channels: each one's name and whether the driver takes its orders. */
    public final List<Channel> channels = new ArrayList<>();
    public final AppSettings settings = new AppSettings();
    /** The card each order is paid with, by order id; an order not yet PAID keeps its card in use. */
    public final Map<String, String> orderCards = new HashMap<>();
    /** The driver's balance entries, newest first. */
    public final List<BalanceEntry> balance = new ArrayList<>();

    // The driver's account data: verified contacts, profile record, payouts, settings and clock.
    /** The driver's verified contacts by kind ("phone", "email"). */
    public final Map<String, String> contacts = new HashMap<>();
    /** The driver's profile record: licence, names, avatar and car. */
    public ProfileSnapshot driver;
    /** The driver's payout records by id (a null value is not given yet), and their approval. */
    public final Map<String, DriverRecord> payouts = new LinkedHashMap<>();
    public ApprovalStatus approval;
    /** The session's rules and the driver's time zone, sent with the driver. */
    public final SessionSettings sessionSettings = new SessionSettings();
    /** The server's clock. */
    public LongSupplier clock = System::currentTimeMillis;

    // The trip screens' data.
    /** When (ms) the driver last went online, or 0 when unknown. */
    public long onlineSince;
    /** The time to the pick-up (ms) the driver gave when accepting each order, by id. */
    public final Map<String, Long> estimations = new HashMap<>();
    /** The price the driver asked for each offered order, by id. */
    public final Map<String, Money> bids = new HashMap<>();
    /** The fare of each order, by id. */
    public final Map<String, Fare> fares = new LinkedHashMap<>();

    /**
     * Sends the app a card that was added or changed, an order update or a new order; the server
     * keeps it first (a new card goes with the other cards).
     */
    public synchronized void push(Object message) {
        if (message instanceof Card) {
            Card card = (Card) message;
            (primaryCards.containsKey(card.id) ? primaryCards : secondaryCards).put(card.id, card);
        } else if (message instanceof OrderEntry || message instanceof Order) {
            Order order = message instanceof Order ? (Order) message : ((OrderEntry) message).order;
            driverOrders.put(order.id, order);
        } else if (message instanceof PayoutStatus) {
            approval = ((PayoutStatus) message).stage;
        } else if (message instanceof DriverRecord) {
            payouts.put(((DriverRecord) message).id, (DriverRecord) message);
        }
        pushes.onNext(message);
    }

    /** Takes a command from the app's connection: each ends the session, CLOSE_AUTH also signs the driver out. */
    public synchronized void command(CommandMessage message) {
        commands.add(message.type);
        session = null;
        if (message.type == CommandType.CLOSE_AUTH) {
            account = null;
        }
    }

    /** Opens a session for the signed-in driver. */
    private UserSession openSession() {
        if (account == null) {
            throw new IllegalStateException("No driver is signed in");
        }
        session = UUID.randomUUID().toString();
        return account();
    }

    /** The signed-in driver's account in the open session: profile, status and work settings. */
    private UserSession account() {
        UserSession opened = new UserSession();
        opened.id = session;
        if (profile != null) {
            opened.apply(profile);
        }
        opened.status = status;
        opened.receiveJobsOffline = receiveJobsOffline;
        opened.radius = radius;
        channels.stream().filter(channel -> channel.enabled).forEach(channel -> opened.channels.add(channel.title));
        opened.onlineSince = onlineSince;
        for (Fare fare : fares.values()) {
            if (jobStatuses.get(fare.orderId) == OrderStatus.PAID) {
                opened.rides++;
                opened.distance += fare.distance;
                opened.earned += fare.total();
            }
        }
        return opened;
    }

    /** Takes the driver's changed work settings and answers the account with them. */
    private UserSession change(SessionChange change) {
        if (change.status == DriverStatus.ONLINE && status == DriverStatus.BUSY) {
            throw new IllegalStateException("A busy driver cannot go online");
        }
        onlineSince = change.status == DriverStatus.ONLINE && status != DriverStatus.ONLINE ? clock.getAsLong()
                : change.status == DriverStatus.OFFLINE ? 0 : onlineSince;
        status = change.status != null ? change.status : status;
        receiveJobsOffline = change.receiveJobsOffline != null ? change.receiveJobsOffline : receiveJobsOffline;
        radius = change.radius != null ? change.radius : radius;
        return account();
    }

    /** Withdraws the driver's orders: the app is told their ids. */
    public synchronized void withdraw(String... ids) {
        for (String id : ids) {
            driverOrders.remove(id);
        }
        pushes.onNext(new HashSet<>(Arrays.asList(ids)));
    }

    public synchronized Object answer(Object request) {
        requests.add(request);
        Object kept = keepDriver(request);
        if (kept != null) {
            return kept;
        }
        if (request instanceof UserSession) {
            return openSession();
        }
        if (request instanceof SessionChange) {
            return change((SessionChange) request);
        }
        if (request instanceof ProfileRequest) {
            profile = (ProfileRequest) request;
            return profile;
        }
        if (request instanceof VerificationRequest) {
            VerificationRequest check = (VerificationRequest) request;
            if (check.code == null || !check.code.equals(sentCodes.get(check.value))) {
                return ErrorInfo.WRONG_CODE;
            }
            verified.add(check.value);
            return ErrorInfo.NONE;
        }
        if (request instanceof OrderRequest) {
            OrderRequest order = (OrderRequest) request;
            orders.put(order.orderId, order);
            return new OrderResponse(order.orderId, order.address);
        }
        if (request instanceof PastJobsRequest) {
            PastJobsRequest page = (PastJobsRequest) request;
            List<app.dispatch.Order> done = new ArrayList<>();
            for (Order order : driverOrders.values()) {
                OrderStatus status = jobStatuses.get(order.id);
                if (status == OrderStatus.PAID || status == OrderStatus.CANCELLED) {
                    done.add(pastJob(order.id, status, order.details, order.client, doneAt.computeIfAbsent(order.id, id -> clock.getAsLong())));
                }
            }
            pastJobs.forEach(job -> done.add(pastJob(job.id, job.status, job.details, job.client, job.doneAt)));
            done.sort(Comparator.comparingLong((app.dispatch.Order job) -> job.doneAt).reversed());
            int from = Math.min(page.offset, done.size());
            return new ArrayList<>(done.subList(from, Math.min(from + page.size, done.size())));
        }
        if (request instanceof ContactInfo) {
            return contact;
        }
        if (request instanceof OrderStatusUpdate) {
            return changeStatus((OrderStatusUpdate) request);
        }
        if (request instanceof Query) {
            return account((Query) request);
        }
        if (request instanceof AccountRequest) {
            return account((AccountRequest) request);
        }
        if (request instanceof Order) {
            driverOrders.put(((Order) request).id, (Order) request);
            return request;
        }
        if (request instanceof Creation) {
            Creation creation = (Creation) request;
            driverOrders.put(creation.order.id, creation.order);
            routes.put(creation.order.id, creation.route);
            return new OrderEntry(creation.order);
        }
        if (request instanceof OrderEntry) {
            String id = ((OrderEntry) request).order.id;
            if (!driverOrders.containsKey(id)) {
                throw new IllegalStateException("No order " + id);
            }
            return new OrderSummary(id, driverOrders.get(id).state.name());
        }
        if (request instanceof GeocodeRequest) {
            return new GeocodeResponse(addressesNear(((GeocodeRequest) request).latLng));
        }
        if (request instanceof PaymentChange) {
            return pay((PaymentChange) request);
        }
        if (request instanceof Bid) {
            Bid bid = (Bid) request;
            boolean open = driverOrders.containsKey(bid.orderId) && driverOrders.get(bid.orderId).state == OrderState.PENDING;
            if (open) {
                bids.put(bid.orderId, bid.amount);
            }
            return new ActionResult(open);
        }
        if (request instanceof RecordRequest) {
            return new RecordResponse(visitsAt((RecordRequest) request));
        }
        throw new IllegalStateException("No answer for " + request.getClass().getSimpleName());
    }

    /**
     * The addresses it knows (its places, the placed orders' pick-ups, the driver's orders' stops)
     * near the point, nearest first.
     */
    private List<GeoAddress> addressesNear(LatLng point) {
        List<GeoAddress> near = new ArrayList<>(places);
        orders.values().stream().filter(order -> order.address != null).forEach(order -> near.add(order.address));
        driverOrders.values().forEach(order -> order.details.stops.stream().filter(stop -> stop.address != null)
                .forEach(stop -> near.add(stop.address)));
        near.removeIf(address -> metres(address.coordinates, point) > NEAR_METRES);
        near.sort(Comparator.comparingDouble(address -> metres(address.coordinates, point)));
        return near;
    }

    /** The visits near one of the request's locations that went on at its time. */
    private List<Visit> visitsAt(RecordRequest request) {
        List<Visit> found = new ArrayList<>();
        for (Visit visit : visits) {
            if (visit.arrival <= request.time && request.time <= visit.departure
                    && request.locations.stream().anyMatch(location -> metres(visit.location, location) <= NEAR_METRES)) {
                found.add(visit);
            }
        }
        return found;
    }

    /** A past job as the app gets it: a job of its own, made from what the server keeps. */
    private static app.dispatch.Order pastJob(String id, OrderStatus status, OrderDetails details, app.dispatch.Order.Client client, long doneAt) {
        app.dispatch.Order job = new app.dispatch.Order(id, status);
        job.details = details;
        job.client = client;
        job.doneAt = doneAt;
        return job;
    }

    private static float metres(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    /**
     * Signs in the account a sign-in method vouched for; sends a code to a contact to be verified
     * (a request without a code) and keeps a verified one; keeps the driver's profile record and
     * payouts; answers the driver, and the server's clock. Null for other requests.
     */
    private Object keepDriver(Object request) {
        if (request instanceof SignIn) {
            account = ((SignIn) request).account;
            return account;
        }
        if (request instanceof VerificationRequest) {
            VerificationRequest check = (VerificationRequest) request;
            if (check.code == null) {
                sentCodes.put(check.value, String.valueOf(1000 + new Random().nextInt(9000)));
                return ErrorInfo.NONE;
            }
            if (check.code.equals(sentCodes.get(check.value))) {
                contacts.put(check.region, check.value);
            }
        }
        if (request instanceof ProfileRequest && ((ProfileRequest) request).pending instanceof ProfileSnapshot) {
            driver = (ProfileSnapshot) ((ProfileRequest) request).pending;
        }
        if (request instanceof ProfileSnapshot) {
            driver = (ProfileSnapshot) request;
            return driver;
        }
        if (request instanceof DriverRecord) {
            DriverRecord kept = payouts.put(((DriverRecord) request).id, (DriverRecord) request);
            // A changed record of an approved payout waits for the approval again; the app is told after the answer.
            if (approval == ApprovalStatus.APPROVED && (kept == null || !Objects.equals(kept.value, ((DriverRecord) request).value))) {
                approval = ApprovalStatus.PENDING;
                new Handler(Looper.getMainLooper()).post(() -> push(new PayoutStatus(ApprovalStatus.PENDING)));
            }
            return request;
        }
        if (request instanceof TimeStamp) {
            return new TimeStamp(clock.getAsLong());
        }
        if (!(request instanceof DriverProfile)) {
            return null;
        }
        DriverProfile answer = new DriverProfile();
        answer.account = new User();
        answer.name = answer.account.name = profile != null ? profile.name : null;
        answer.account.avatar = profile != null ? profile.avatar : null;
        answer.account.phone = contacts.get("phone");
        answer.account.email = contacts.get("email");
        answer.profile = driver;
        answer.payoutIds = new ArrayList<>(payouts.values());
        answer.approval = approval;
        answer.session = sessionSettings;
        return answer;
    }

    /**
     * A change from a status other than the job's current one fails with 409; a cancellation that
     * costs a fee fails with FEE_REQUIRED until the driver accepts the fee; only a pending order can
     * be accepted or assigned. A driver on a job is busy until it is paid or cancelled.
     */
    private StatusUpdateResult changeStatus(OrderStatusUpdate update) {
        OrderStatus current = jobStatuses.get(update.orderId);
        if (current != null && current != update.currentStatus) {
            return new StatusUpdateResult(false, 409, null);
        }
        Fee fee = cancellationFees.get(update.orderId);
        if (update.change.status == OrderStatus.CANCELLED && fee != null && !update.change.feeConfirmed) {
            return new StatusUpdateResult(false, CancellationFlow.FEE_REQUIRED, fee);
        }
        if (update.change.status == OrderStatus.ACCEPTED || update.change.status == OrderStatus.ASSIGNED) {
            Order order = driverOrders.get(update.orderId);
            if (order == null || order.state != OrderState.PENDING) {
                return new StatusUpdateResult(false, 409, null);
            }
            order.state = OrderState.ACCEPTED;
            estimations.put(update.orderId, update.change.estimation);
        }
        jobStatuses.put(update.orderId, update.change.status);
        if (update.change.status == OrderStatus.PAID || update.change.status == OrderStatus.CANCELLED) {
            doneAt.put(update.orderId, clock.getAsLong());
            status = status == DriverStatus.BUSY ? DriverStatus.ONLINE : status;
        } else if (update.change.status != OrderStatus.ASSIGNED) {
            status = DriverStatus.BUSY;
        }
        return new StatusUpdateResult(true, 0, null);
    }

    /**
     * Changes the order's fare (made from the order the first time; paid by card when a card pays the
     * order) as the driver asks; a payment in cash or by terminal succeeds at once, a card payment
     * waits for its outcome.
     */
    private Fare pay(PaymentChange change) {
        Fare fare = fares.computeIfAbsent(change.orderId, id -> {
            Fare made = new Fare(id, driverOrders.containsKey(id) ? driverOrders.get(id).details : null);
            made.method = orderCards.containsKey(id) ? PaymentMethod.CARD : made.method;
            return made;
        });
        fare.tripCost = change.tripCost != null ? change.tripCost : fare.tripCost;
        fare.extra = change.extra != null ? change.extra : fare.extra;
        fare.rating = change.rating != null ? change.rating : fare.rating;
        if (change.paidBy != null) {
            fare.method = change.paidBy;
            fare.status = change.paidBy == PaymentMethod.CARD ? null : PaymentStatus.SUCCESS;
        }
        return fare;
    }

    /** Answers a question about the trips or cards; completed trips move to their order's past ones. */
    @SuppressWarnings("unchecked")
    private Object account(Query query) {
        switch (query.kind) {
            case TRIPS:
                return new ArrayList<>(trips.getOrDefault(query.subject, new ArrayList<>()));
            case PAST_TRIPS:
                if (query.subject == null) {
                    List<Trip> all = new ArrayList<>();
                    pastTrips.values().forEach(all::addAll);
                    return all;
                }
                return new ArrayList<>(pastTrips.getOrDefault(query.subject, new ArrayList<>()));
            case TRIP_GROUPS:
                return new ArrayList<Collection<Trip>>(trips.values());
            case COMPLETE:
                List<String> ids = (List<String>) query.subject;
                for (Map.Entry<String, List<Trip>> order : trips.entrySet()) {
                    List<Trip> past = pastTrips.computeIfAbsent(order.getKey(), k -> new ArrayList<>());
                    order.getValue().removeIf(trip -> ids.contains(trip.detail.id) && past.add(trip));
                }
                return ids;
            case PRIMARY_CARDS:
                return new ArrayList<>(primaryCards.values());
            default:
                return new ArrayList<>(secondaryCards.values());
        }
    }

    /**
     * Answers about the driver's channels (saving the ones sent), app settings (applying a settings
     * event or direction), cards (keeping an added one with the status it has; refusing to remove a
     * card an unpaid order uses) and balance (a page of entries from an index).
     */
    @SuppressWarnings("unchecked")
    private Object account(AccountRequest request) {
        switch (request.kind) {
            case CHANNELS:
                if (request.payload != null) {
                    channels.clear();
                    ((List<Channel>) request.payload).forEach(c -> channels.add(new Channel(c.title, c.enabled)));
                }
                List<Channel> copies = new ArrayList<>();
                channels.forEach(c -> copies.add(new Channel(c.title, c.enabled)));
                return copies;
            case SETTINGS:
                SettingsEvent event = (SettingsEvent) request.payload;
                if (event != null && event.type == SettingsEvent.Type.AVAILABLE_SHOW_APP_UPDATE) {
                    settings.showAppUpdate = (Boolean) event.payload;
                } else if (event != null && event.type == SettingsEvent.Type.PROCESS_CHOSEN_OPERATION) {
                    settings.performed.add((operations.Operation) event.payload);
                }
                return settings;
            case DIRECTION:
                settings.direction = (Dialog.Direction) request.payload;
                return settings;
            case ADD_CARD:
                Card card = new Card(UUID.randomUUID().toString(), (Card.Data) request.payload);
                card.data.createdAt = System.currentTimeMillis();
                card.data.status = status(card.data);
                push(card);
                return card;
            case DELETE_CARD:
                for (Map.Entry<String, String> used : orderCards.entrySet()) {
                    if (used.getValue().equals(request.payload) && driverOrders.containsKey(used.getKey())
                            && jobStatuses.get(used.getKey()) != OrderStatus.PAID) {
                        return CardDeletionResult.CARD_HAS_ACTIVE_PAYMENTS;
                    }
                }
                return primaryCards.remove(request.payload) != null || secondaryCards.remove(request.payload) != null
                        ? CardDeletionResult.OK : CardDeletionResult.FAILED;
            default:
                int from = Math.min((Integer) request.payload, balance.size());
                return new ArrayList<>(balance.subList(from, Math.min(from + AccountRequest.PAGE, balance.size())));
        }
    }

    /** DECLINED without a number or an MM/YY expiry, EXPIRED once the expiry month has passed, else ACCEPTED. */
    private CardStatus status(Card.Data card) {
        if (card.lastFour == null || !card.lastFour.matches("\\d+") || card.expiryMonth == null || !card.expiryMonth.matches("0[1-9]|1[0-2]")
                || card.expiryYear == null || !card.expiryYear.matches("\\d\\d")) {
            return CardStatus.DECLINED;
        }
        YearMonth now = YearMonth.from(Instant.ofEpochMilli(clock.getAsLong()).atZone(ZoneId.systemDefault()));
        return YearMonth.of(2000 + Integer.parseInt(card.expiryYear), Integer.parseInt(card.expiryMonth)).isBefore(now)
                ? CardStatus.EXPIRED : CardStatus.ACCEPTED;
    }
}
