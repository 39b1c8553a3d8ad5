/*
 * Keeps the current orders in an insertion-ordered map by id and moves removed ones to a done
 * list, publishing every change on Rx subjects. Storing and announcing are separate steps. store
 * records the entry and marks new ids. announce then tells subscribers whether the entry was added
 * or updated and republishes the client groups. saveOrder chains the two. Every mutating method
 * returns a deferred Completable, so nothing changes until it is subscribed.
 */
package cleanup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import domain.Order;
import domain.OrderState;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import orders.OrderEntry;

/**
 * The local order store: the current orders by id and, once removed, the done ones. It announces
 * each order added, updated or removed, and the order groups (one per client).
 */
public class OrderStore implements store.OrderStore {
    /**
     * Keyed by order id. Re-storing an id replaces its entry without moving it in the iteration
     * order.
     */
    public final Map<String, OrderEntry> orders = new LinkedHashMap<>();
    /** The removed orders, oldest first. */
    public final List<OrderEntry> done = new ArrayList<>();
    /** The ids stored and not announced yet: their first announcement tells they were added. */
    public final Set<String> unannounced = new HashSet<>();
    /**
     * PublishSubjects hand subscribers only what is emitted after they subscribe; nothing is
     * replayed.
     */
    public final PublishSubject<OrderEntry> added = PublishSubject.create();
    public final PublishSubject<OrderEntry> updated = PublishSubject.create();
    public final PublishSubject<OrderEntry> removed = PublishSubject.create();
    public final PublishSubject<Collection<Collection<OrderEntry>>> groups = PublishSubject.create();

    /** The orders with these ids move to the done ones and are announced as removed. */
    public Completable remove(Collection ids) {
        // Ids not in the map are skipped. The groups are still republished once per call, even for
        // an empty id collection.
        return Completable.fromAction(() -> {
            for (Object id : ids) {
                // Any id that is not an equal String never matches.
                OrderEntry entry = orders.remove(id);
                if (entry != null) {
                    // done grows with every removal, and nothing here trims it.
                    done.add(entry);
                    removed.onNext(entry);
                }
            }
            groups.onNext(getOrderGroups());
        });
    }

    public Completable store(OrderEntry entry) {
        return Completable.fromAction(() -> {
            // put returns null only for a new id, so only first stores are marked. E.g. storing id
            // A twice before announcing still yields a single "added".
            if (orders.put(entry.order.id, entry) == null) {
                unannounced.add(entry.order.id);
            }
        });
    }

    public Completable announce(OrderEntry entry) {
        return Completable.fromAction(() -> {
            (unannounced.remove(entry.order.id) ? added : updated).onNext(entry);
            // Groups are republished on every announce, so group subscribers see each add and
            // update.
            groups.onNext(getOrderGroups());
        });
    }

    /**
     * Accepted and pending orders are stored the same way; which one an order is comes from its
     * own state, read by inState.
     */
    @Override
    public Completable storeAccepted(OrderEntry entry) {
        return store(entry);
    }

    @Override
    public Completable storePending(OrderEntry entry) {
        return store(entry);
    }

    @Override
    public Completable notifyAccepted(OrderEntry entry) {
        return announce(entry);
    }

    @Override
    public Completable notifyPending(OrderEntry entry) {
        return announce(entry);
    }

    /** A new order is stored and announced. */
    @Override
    public Completable saveOrder(Order order) {
        OrderEntry entry = new OrderEntry(order);
        // andThen subscribes announce only after store completes, so a new id is reported on
        // added.
        return store(entry).andThen(announce(entry));
    }

    /** Announces the order groups again. */
    @Override
    public Completable refresh() {
        return Completable.fromAction(() -> groups.onNext(getOrderGroups()));
    }

    @Override
    public Collection<OrderEntry> getOrdersFor(String clientId) {
        // Objects.equals lets a null clientId match orders that have no client.
        return orders.values().stream().filter(e -> Objects.equals(clientId, e.order.clientId)).collect(Collectors.toList());
    }

    @Override
    public Collection<OrderEntry> getHistoryFor(String clientId) {
        // Done orders come back oldest removal first.
        return done.stream().filter(e -> Objects.equals(clientId, e.order.clientId)).collect(Collectors.toList());
    }

    @Override
    public Collection<Collection<OrderEntry>> getOrderGroups() {
        return byClient(orders.values());
    }

    @Override
    public Collection<Collection<OrderEntry>> getCompletedOrderGroups() {
        return byClient(done);
    }

    @Override
    public Collection<OrderEntry> getActiveOrders() {
        return inState(OrderState.ACCEPTED);
    }

    @Override
    public Collection<OrderEntry> getPendingOrders() {
        return inState(OrderState.PENDING);
    }

    @Override
    public Observable<OrderEntry> observeOrders() {
        // The merged stream does not tag its entries, so subscribers cannot tell here whether an
        // entry was added, updated or removed.
        return Observable.merge(added, updated, removed);
    }

    @Override
    public Observable<Collection<Collection<OrderEntry>>> observeOrderGroups() {
        return groups;
    }

    @Override
    public Observable<OrderEntry> observeAddedOrders() {
        return added;
    }

    @Override
    public Observable<OrderEntry> observeUpdatedOrders() {
        return updated;
    }

    @Override
    public Observable<OrderEntry> observeRemovedOrders() {
        return removed;
    }

    public Collection<OrderEntry> inState(OrderState state) {
        // States are compared by identity, which works because OrderState values are enum
        // constants.
        return orders.values().stream().filter(e -> e.order.state == state).collect(Collectors.toList());
    }

    /** The entries grouped by client, in the order each client first appears. */
    public static Collection<Collection<OrderEntry>> byClient(Collection<OrderEntry> entries) {
        // E.g. entries for clients B, A, B give the groups [B, B] and [A]. A null clientId forms
        // its own group, since LinkedHashMap allows a null key.
        Map<String, Collection<OrderEntry>> byClient = new LinkedHashMap<>();
        for (OrderEntry entry : entries) {
            byClient.computeIfAbsent(entry.order.clientId, k -> new ArrayList<>()).add(entry);
        }
        // Copied into a new list, so the result does not hold the map's live values view.
        return new ArrayList<>(byClient.values());
    }
}
