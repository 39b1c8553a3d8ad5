package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.cards.Card;
import app.driver.DriverStatus;
import app.protocol.CommandMessage;
import app.protocol.CommandType;
import cancellation.CancellationFlow;
import contact.ContactInfo;
import domain.ErrorInfo;
import domain.Fee;
import domain.Order;
import domain.OrderSummary;
import domain.PastJobsRequest;
import domain.ProfileRequest;
import domain.SessionChange;
import domain.UserSession;
import domain.VerificationRequest;
import messages.OrderRequest;
import io.reactivex.subjects.PublishSubject;
import messages.OrderResponse;
import model.OrderId;
import model.OrderStatus;
import model.StatusUpdateResult;
import model.Trip;
import model.Waypoint;
import orders.OrderEntry;
import repository.ServerTripRepository.Query;
import statuschange.OrderStatusUpdate;
import store.ServerOrderSource.Creation;

/**
 * Stands in for the app's back-end server: keeps every request the app sends, in order. It keeps
 * the profile, the orders and the job statuses the app sends and answers from them, checks
 * verification codes against the ones it sent, and answers other requests with the answer put in
 * for their type. It keeps the driver's trips and cards, and sends the app card changes, order
 * updates and new orders on its own (push). It opens a session for the driver signed in on this
 * device and keeps the commands the app's connection sends, each of which ends the session.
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
    public final Map<Class<?>, Object> answers = new HashMap<>();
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
    /** The driver's past jobs, newest first; the app reads them a page (offset, size) at a time. */
    public final List<app.dispatch.Order> pastJobs = new ArrayList<>();
    /** The contact information of the service, which the get-in-touch screen shows. */
    public ContactInfo contact = new ContactInfo();
    /** What the server sends the app on its own. */
    public final PublishSubject<Object> pushes = PublishSubject.create();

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
        return opened;
    }

    /** Takes the driver's changed work settings and answers the account with them. */
    private UserSession change(SessionChange change) {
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
            int from = Math.min(page.offset, pastJobs.size());
            return new ArrayList<>(pastJobs.subList(from, Math.min(from + page.size, pastJobs.size())));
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
        Object answer = answers.get(request.getClass());
        if (answer == null) {
            throw new IllegalStateException("No answer for " + request.getClass().getSimpleName());
        }
        return answer;
    }

    /**
     * A change from a status other than the job's current one fails with 409; a cancellation that
     * costs a fee fails with FEE_REQUIRED until the driver accepts the fee.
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
        jobStatuses.put(update.orderId, update.change.status);
        return new StatusUpdateResult(true, 0, null);
    }

    /** Answers a question about the trips or cards; completed trips move to their order's past ones. */
    @SuppressWarnings("unchecked")
    private Object account(Query query) {
        switch (query.kind) {
            case TRIPS:
                return new ArrayList<>(trips.getOrDefault(query.subject, new ArrayList<>()));
            case PAST_TRIPS:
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
}
