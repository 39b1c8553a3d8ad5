package app.order.mapping;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import domain.Order;
import domain.OrderState;
import domain.OrderSummary;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import orders.OrderEntry;
import store.OrderRemoteSource;
import store.OrderStore;

public class TaxiOrderRepositoryTest {
    private final List<String> calls = new ArrayList<>();
    private final PublishSubject<OrderEntry> updates = PublishSubject.create();
    private final PublishSubject<Order> newOrders = PublishSubject.create();
    private final PublishSubject<Object> events = PublishSubject.create();
    private final List<OrderEntry> stored = new ArrayList<>();

    private final OrderStore store = proxy(OrderStore.class);
    private final OrderRemoteSource remote = proxy(OrderRemoteSource.class);

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> {
            String name = method.getName();
            switch (name) {
                case "observeOrderUpdates": return updates;
                case "observeOrders": return newOrders;
                case "getOrdersFor": return stored;
                case "loadSummary": return Single.just(new OrderSummary(((OrderEntry) args[0]).order.id, "summary"));
                default: return Completable.fromAction(() -> calls.add(type.getSimpleName() + "." + name + (args == null ? "" : " " + id(args[0]))));
            }
        });
    }

    private static String id(Object arg) {
        return arg instanceof OrderEntry ? ((OrderEntry) arg).order.id : ((Order) arg).id;
    }

    @Test
    public void remoteChangesAreStoredAndAnnouncedByState() {
        new TaxiOrderRepository(remote, store, () -> events);

        updates.onNext(new OrderEntry(new Order("a", OrderState.ACCEPTED)));
        updates.onNext(new OrderEntry(new Order("p", OrderState.PENDING)));
        newOrders.onNext(new Order("n", OrderState.PENDING));
        events.onNext("session");

        assertEquals(Arrays.asList("OrderStore.storeAccepted a", "OrderStore.notifyAccepted a",
                "OrderStore.storePending p", "OrderStore.notifyPending p", "OrderStore.saveOrder n", "OrderStore.refresh"), calls);
    }

    @Test
    public void summariesComeFromTheServerAndSavesGoToIt() {
        TaxiOrderRepository repository = new TaxiOrderRepository(remote, store, () -> events);
        stored.add(new OrderEntry(new Order("x", OrderState.ACCEPTED)));
        stored.add(new OrderEntry(new Order("y", OrderState.PENDING)));

        List<OrderSummary> summaries = repository.loadOrderSummaries("client").blockingGet();
        assertEquals("x", summaries.get(0).orderId);
        assertEquals("y", summaries.get(1).orderId);

        repository.saveOrders(Arrays.asList(new Order("s", OrderState.PENDING))).blockingAwait();
        assertEquals(Arrays.asList("OrderRemoteSource.saveOrder s"), calls);
    }

    @Test
    public void sessionEventsReachTheDriverService() {
        List<Object> seen = new ArrayList<>();
        new OrderSyncManager(null, () -> events, event -> Completable.fromAction(() -> seen.add(event)));
        events.onNext("login");
        assertEquals(Arrays.asList("login"), seen);
    }
}
