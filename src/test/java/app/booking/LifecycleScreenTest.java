package app.booking;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.Analytics;
import app.cards.Card;
import app.config.ConfigSource;
import app.di.PaymentComponent;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import app.tracking.Tracker;
import app.trips.TripRepositoryHolder;
import io.reactivex.subjects.PublishSubject;
import repository.TripRepository;

@RunWith(RobolectricTestRunner.class)
public class LifecycleScreenTest {
    private final PublishSubject<Card> changes = PublishSubject.create();
    private final TripRepository cards = (TripRepository) Proxy.newProxyInstance(TripRepository.class.getClassLoader(),
            new Class[]{TripRepository.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "primaryCards":
                        return Collections.singletonList(card("main", "1111"));
                    case "secondaryCards":
                        return Arrays.asList(card("spare", "2222"));
                    default:
                        return changes;
                }
            });

    private static Card card(String id, String lastFour) {
        Card.Data data = new Card.Data();
        data.lastFour = lastFour;
        return new Card(id, data);
    }

    @Test
    public void theScreenListsMainCardsFirstAndFollowsChangesWhileAttached() {
        ProcessorLease lease = new ProcessorLease<>(DriverPaymentState::new);
        LifecycleScreen screen = new LifecycleScreen(lease, Collections.emptyList());
        ((DriverPaymentState) screen.getHost()).component = new PaymentComponent(new PaymentComponent.Core() {
            @Override public ConfigSource configSource() { return key -> null; }
            @Override public TripRepositoryHolder tripRepositoryHolder() { return new TripRepositoryHolder(cards); }
        }, () -> (Tracker) new Analytics());

        screen.onAttach();
        assertEquals("main", screen.paymentMethods.get(0).getId());
        assertEquals("spare", screen.paymentMethods.get(1).getId());

        changes.onNext(card("spare", "3333"));
        assertEquals("**** **** **** 3333", screen.paymentMethods.get(1).getMaskedNumber());

        screen.onDetach();
        changes.onNext(card("new", "4444"));
        assertEquals(2, screen.paymentMethods.size());

        screen.onAttach();
        changes.onNext(card("new", "4444"));
        assertEquals(3, screen.paymentMethods.size());
    }
}
