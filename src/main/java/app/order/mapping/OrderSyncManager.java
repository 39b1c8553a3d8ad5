/*
 * Wires session events to the driver service on construction: a FunctionAdapter wrapping the
 * DriverService maps each event to a Completable, and flatMapCompletable runs these as events
 * arrive. The constructor null-checks the resulting Disposable in the same way CompositeDisposable
 * does, then returns. The order service is only stored.
 */
package app.order.mapping;

import com.lanviren.core.log.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.OpenHashSet;

import java.util.Objects;

import logging.LogFactory;

import store.DriverService;
import store.OrderService;
import store.SessionEvents;

import app.core.FunctionAdapter;

public class OrderSyncManager {
    public static final Logger LOG = LogFactory.getLogger(OrderSyncManager.class);
    public final DriverService driverService;
    public final OrderService orderService;

    public OrderSyncManager(OrderService orderService, SessionEvents sessionEvents, DriverService driverService) {
        this.orderService = orderService;
        this.driverService = driverService;
        Disposable[] disposables = new Disposable[]{sessionEvents.observeEvents().flatMapCompletable(new FunctionAdapter(driverService)).subscribe()};
        // Same null checks CompositeDisposable performs; the set itself is not kept.
        Objects.requireNonNull(disposables, "disposables is null");
        try {
            // Capacity is the array length plus one with load factor 0.75, so the single
            // subscription here gives a capacity of 2.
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
}
