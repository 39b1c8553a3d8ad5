package app.booking;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cards.Card;
import app.host.DriverApplication;
import app.processor.ProcessorLease;
import server.BackEnd;

@RunWith(RobolectricTestRunner.class)
public class LifecycleScreenTest {
    private static Card card(String id, String lastFour) {
        Card.Data data = new Card.Data();
        data.lastFour = lastFour;
        return new Card(id, data);
    }

    @Test
    public void theScreenListsMainCardsFirstAndFollowsChangesWhileAttached() {
        ProcessorLease lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        LifecycleScreen screen = new LifecycleScreen(lease, Collections.emptyList());
        BackEnd server = screen.processor.actor.backEnd;
        server.secondaryCards.put("spare", card("spare", "2222"));
        server.primaryCards.put("main", card("main", "1111"));

        screen.onAttach();
        assertEquals("main", screen.paymentMethods.get(0).getId());
        assertEquals("spare", screen.paymentMethods.get(1).getId());

        server.push(card("spare", "3333"));
        assertEquals("**** **** **** 3333", screen.paymentMethods.get(1).getMaskedNumber());

        screen.onDetach();
        server.push(card("new", "4444"));
        assertEquals(2, screen.paymentMethods.size());

        screen.onAttach();
        assertEquals(3, screen.paymentMethods.size());
        server.push(card("later", "5555"));
        assertEquals(4, screen.paymentMethods.size());
    }
}
