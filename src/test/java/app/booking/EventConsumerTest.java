package app.booking;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cards.Card;
import app.dialogs.DialogManager;
import app.dispatch.DriverPaymentState;
import app.model.CardDeletionResult;
import app.processor.ProcessorLease;

@RunWith(RobolectricTestRunner.class)
public class EventConsumerTest {
    @Test
    public void aRefusedDeletionExplainsWhyAndAnUpdatedCardReplacesTheOldOne() {
        CardTexts texts = (CardTexts) Proxy.newProxyInstance(CardTexts.class.getClassLoader(), new Class[]{CardTexts.class},
                (proxy, method, args) -> method.getName());
        CardListPresenter presenter = new CardListPresenter(new ProcessorLease<>(DriverPaymentState::new), texts);

        new EventConsumer(presenter, 1).accept(CardDeletionResult.CARD_HAS_ACTIVE_PAYMENTS);
        DialogManager.Dialog dialog = (DialogManager.Dialog) presenter.dialogManager.shown.get("cardDeletingErrorDialog");
        assertEquals("cardDeletingErrorTitle", dialog.title.get());
        assertEquals("cardHasActivePaymentsMessage", dialog.message.get());

        new EventConsumer(presenter, 5).accept(new Card("c1", new Card.Data()));
        new EventConsumer(presenter, 7).accept(new Card("c1", new Card.Data()));
        assertEquals(1, presenter.cards.size());
    }
}
