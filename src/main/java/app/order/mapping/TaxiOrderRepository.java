/*
 * Implements OrderRepository on top of a remote order source and a local OrderStore. Construction
 * subscribes to three streams that keep the store in step through AcceptedStatusMapper: order
 * updates are stored and notified as accepted or pending, incoming orders are saved, and session
 * events trigger a refresh. Reads and observers delegate directly to the store, while creating and
 * saving orders go to the remote source. loadOrderSummaries combines the two by mapping stored
 * entries asynchronously.
 */
package app.order.mapping;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import domain.Order;
import domain.OrderSummary;

import model.Waypoint;

import orders.OrderEntry;

import repository.OrderRepository;

import store.OrderRemoteSource;
import store.OrderStore;
import store.SessionEvents;

import app.core.FunctionAdapter;

public class TaxiOrderRepository
implements OrderRepository {
    public final OrderRemoteSource jobSource;
    public final OrderStore orderSource;

    public TaxiOrderRepository(OrderRemoteSource jobSource, OrderStore orderSource, SessionEvents sessionEvents) {
        this.jobSource = jobSource;
        this.orderSource = orderSource;
        // The mapper kind picks the store action: 0 for update entries, 1 for Order objects from
        // observeOrders, and 2 for session events, whose payload is ignored. All three
        // subscriptions start here, before any repository method is called.
        Disposable[] disposables = new Disposable[]{jobSource.observeOrderUpdates().flatMapCompletable(new AcceptedStatusMapper(orderSource, 0)).subscribe(), jobSource.observeOrders().flatMapCompletable(new AcceptedStatusMapper(orderSource, 1)).subscribe(), sessionEvents.observeEvents().flatMapCompletable(new AcceptedStatusMapper(orderSource, 2)).subscribe()};
        // Same null checks CompositeDisposable performs; the set itself is not kept.
        Objects.requireNonNull(disposables, "disposables is null");
        try {
            // Sized the way CompositeDisposable sizes its set, so three subscriptions give a
            // capacity of 4.
            OpenHashSet<Object> resources = new OpenHashSet<Object>(disposables.length + 1, 0.75f);
            Disposable[] items = disposables;
            int length = disposables.length;
            int index = 0;
            while (index < length) {
                Disposable disposable = items[index];
                Objects.requireNonNull(disposable, "A Disposable in the disposables array is null");
                resources.add(disposable);
                ++index;
            }
            return;
        }
        catch (Throwable throwable) {
            throw throwable;
        }
    }

    @Override
    public Single<List<OrderSummary>> loadOrderSummaries(String string) {
        // A FunctionAdapter around this repository maps each stored entry for the given key to a
        // Single. An empty collection yields an empty list.
        Observable observable = Observable.fromIterable(this.orderSource.getOrdersFor(string));
        FunctionAdapter mapper = new FunctionAdapter(this);
        // With delayErrors false, flatMapSingle stops at the first failing Single. Because it
        // merges, the list order follows completion order rather than stored order. onAssembly
        // applies any global RxJava assembly hook.
        return RxJavaPlugins.onAssembly(new ObservableFlatMapSingle<>(observable, mapper, false)).toList();
    }

    @Override
    public Completable saveOrders(Collection<Order> collection) {
        Observable observable = RxJavaPlugins.onAssembly(new ObservableFromIterable<>(collection));
        OrderRemoteSource source = this.jobSource;
        // A FunctionAdapter around the remote source turns each order into a Completable. The
        // result completes once all of them have completed, completes immediately for an empty
        // collection, and fails on the first error.
        return observable.flatMapCompletable(new FunctionAdapter(source));
    }

    @Override
    public Collection<Collection<OrderEntry>> getOrderGroups() {
        return this.orderSource.getOrderGroups();
    }

    @Override
    public Observable<OrderEntry> observeOrders() {
        return this.orderSource.observeOrders();
    }

    @Override
    public Observable<Collection<Collection<OrderEntry>>> observeOrderGroups() {
        return this.orderSource.observeOrderGroups();
    }

    @Override
    public Observable<OrderEntry> observeRemovedOrders() {
        return this.orderSource.observeRemovedOrders();
    }

    @Override
    public Observable<OrderEntry> observeUpdatedOrders() {
        return this.orderSource.observeUpdatedOrders();
    }

    @Override
    public Collection<OrderEntry> getActiveOrders() {
        return this.orderSource.getActiveOrders();
    }

    @Override
    public Collection<OrderEntry> getPendingOrders() {
        return this.orderSource.getPendingOrders();
    }

    @Override
    public Observable<OrderEntry> observeAddedOrders() {
        return this.orderSource.observeAddedOrders();
    }

    @Override
    public Collection<Collection<OrderEntry>> getCompletedOrderGroups() {
        return this.orderSource.getCompletedOrderGroups();
    }

    @Override
    public Collection<OrderEntry> getOrdersFor(String string) {
        return this.orderSource.getOrdersFor(string);
    }

    @Override
    public Collection<OrderEntry> getHistoryFor(String string) {
        return this.orderSource.getHistoryFor(string);
    }

    @Override
    public Maybe<OrderEntry> createOrder(Order order, List<Waypoint> list) {
        return this.jobSource.createOrder(order, list);
    }

    @Override
    public Observable<OrderEntry> observeOrderChanges() {
        // Added and updated entries are interleaved as they are emitted, and the merged stream
        // completes only after both sources complete.
        return Observable.merge(this.orderSource.observeAddedOrders(), this.orderSource.observeUpdatedOrders());
    }
}
