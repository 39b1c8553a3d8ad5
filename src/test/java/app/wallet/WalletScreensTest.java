/*
 * Opens the wallet screen of the signed-in app and checks it against cards held by the fake
 * server. Primary cards are listed before secondary ones, and each row shows the masked number,
 * expiry, brand and status. A pushed card update changes its row in place. A card tied to an
 * active order is kept, with a dialog explaining why. Cards added through the add screen are
 * stored with a status the server sets. Rows are read by child index, which matches list position
 * only while every row is laid out.
 */
package app.wallet;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.open;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import app.cards.Card;
import app.model.CardBrand;
import app.model.CardStatus;
import domain.Order;
import domain.OrderState;
import domain.ProfileRequest;
import movi.taxi.club.conductor.R;

/** The screen is tall enough to show every card row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WalletScreensTest {
    private Activity wallet;

    @Before
    public void signIn() {
        // The account and profile must be set before launch so the app opens signed in; cards are
        // added afterwards straight into the server's stores.
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        launch();
        server().primaryCards.put("main", card("main", "4242", CardStatus.ACCEPTED));
        server().secondaryCards.put("old", card("old", "1111", CardStatus.EXPIRED));
    }

    /**
     * Every card is a Visa expiring 07/27; only the id, last four digits and status vary.
     */
    private static Card card(String id, String lastFour, CardStatus status) {
        Card.Data data = new Card.Data();
        data.brand = CardBrand.VISA;
        data.lastFour = lastFour;
        data.expiryMonth = "07";
        data.expiryYear = "27";
        data.status = status;
        return new Card(id, data);
    }

    private CreditCardItemView row(int position) {
        // Idles the main looper first so pending list updates are bound before a row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (CreditCardItemView) ((RecyclerView) wallet.findViewById(R.id.wallet_list)).getChildAt(position);
    }

    private void openWallet() {
        wallet = open(new Intent(app(), DriverWalletActivity.class));
    }

    @Test
    public void theRowsShowTheServersCardsMainFirstAndFollowAPushedChange() {
        openWallet();
        CreditCardItemView main = row(0);
        assertEquals("**** **** **** 4242", main.numberText.getText().toString());
        assertEquals("07/27", main.expiresText.getText().toString());
        assertEquals("Visa *4242", main.typeNameText.getText().toString());
        // The icon is checked by the resource it was created from, not by drawable equality.
        assertEquals(R.drawable.ic_wallet_visa_a, shadowOf(main.typeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.defaultText.getVisibility());
        assertEquals(View.INVISIBLE, main.inactiveView.getVisibility());
        assertEquals(View.GONE, row(1).defaultText.getVisibility());
        assertEquals(View.VISIBLE, row(1).inactiveView.getVisibility());

        // The push reuses the id "old", so it updates that row instead of adding one, as the count
        // staying at 2 shows.
        server().push(card("old", "1111", CardStatus.ACCEPTED));
        assertEquals(View.INVISIBLE, row(1).inactiveView.getVisibility());
        assertEquals(2, ((RecyclerView) wallet.findViewById(R.id.wallet_list)).getAdapter().getItemCount());
    }

    @Test
    public void aCardAnUnpaidOrderUsesIsNotRemovedAndTheDialogSaysWhy() {
        server().driverOrders.put("o1", new Order("o1", OrderState.ACCEPTED));
        // The accepted order o1 is linked to card "main", which is what makes removal of that card
        // refused.
        server().orderCards.put("o1", "main");
        openWallet();
        row(0).editButton.performClick();
        assertEquals(app().getString(R.string.card_has_active_payments),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(server().primaryCards.containsKey("main"));

        // The expired secondary card has no such link and is removed by this single click.
        row(1).editButton.performClick();
        assertTrue(server().secondaryCards.isEmpty());
        assertEquals(1, ((RecyclerView) wallet.findViewById(R.id.wallet_list)).getAdapter().getItemCount());
    }

    /**
     * Fills and submits the add-card form, then follows back to the wallet and keeps that new
     * wallet instance, since later rows are read from it. The add screen is returned so callers
     * can check that it finished.
     */
    private Activity addCard(String number, String expiry) {
        wallet.findViewById(R.id.wallet_add).performClick();
        Activity add = follow(wallet);
        ((EditText) add.findViewById(R.id.card_number)).setText(number);
        ((EditText) add.findViewById(R.id.card_expiry)).setText(expiry);
        ((EditText) add.findViewById(R.id.card_name)).setText("Ann Lee");
        add.findViewById(R.id.card_add).performClick();
        wallet = follow(add);
        return add;
    }

    @Test
    public void anAddedCardIsKeptOnTheServerWithItsStatusAndShownInTheWallet() {
        openWallet();
        Activity add = addCard("4000123412341234", "09/99");

        // The added card is found by its last four digits, which are the end of the typed number.
        Card added = server().secondaryCards.values().stream().filter(c -> "1234".equals(c.data.lastFour)).findFirst().get();
        assertEquals("Ann Lee", added.data.holder);
        assertTrue(add.isFinishing());
        // The wallet reached is a new DriverWalletActivity, and its third row shows the added card
        // after main and old.
        assertEquals(DriverWalletActivity.class, wallet.getClass());
        assertEquals("Ann Lee", row(2).ownerText.getText().toString());
        assertEquals("09/99", row(2).expiresText.getText().toString());

        addCard("", "0830");
        addCard("4000123412345678", "01/20");
        // In order, these are the pushed expired card, the first added card, the card with an
        // empty number (declined) and the card dated 01/20 (expired).
        assertEquals(List.of(CardStatus.EXPIRED, CardStatus.ACCEPTED, CardStatus.DECLINED, CardStatus.EXPIRED),
                server().secondaryCards.values().stream().map(c -> c.data.status).collect(Collectors.toList()));
        // The fourth row shows the inactive marker.
        assertEquals(View.VISIBLE, row(3).inactiveView.getVisibility());
    }
}
