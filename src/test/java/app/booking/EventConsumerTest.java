package app.booking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.cards.Card;
import app.dialogs.DialogManager;
import app.dispatch.DriverPaymentState;
import app.model.CardDeletionResult;
import app.processor.ProcessorLease;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class EventConsumerTest {
    @Test
    public void aRefusedDeletionExplainsWhyAndAnUpdatedCardReplacesTheOldOne() {
        CardListPresenter presenter = new CardListPresenter(((DriverApplication) RuntimeEnvironment.getApplication()).lease);

        new EventConsumer(presenter, 1).accept(CardDeletionResult.CARD_HAS_ACTIVE_PAYMENTS);
        DialogManager.Dialog dialog = (DialogManager.Dialog) presenter.dialogManager.shown.get("cardDeletingErrorDialog");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.card_deleting_error_title), dialog.title.get());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.card_has_active_payments), dialog.message.get());

        new EventConsumer(presenter, 5).accept(new Card("c1", new Card.Data()));
        new EventConsumer(presenter, 7).accept(new Card("c1", new Card.Data()));
        assertEquals(1, presenter.cards.size());
    }
}
