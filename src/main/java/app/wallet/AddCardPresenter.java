/*
 * Reads the typed card number, expiry and holder from the screen and sends an add-card request
 * through the state actor. When the request succeeds, it opens the wallet screen and closes itself
 * with a positive result.
 */
package app.wallet;

import android.content.Intent;

import com.lanviren.taxi.driver.view.AddCreditCardActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

import app.cards.Card;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import domain.AccountRequest;
import movi.taxi.club.conductor.R;
import presentation.Actor;
import screens.ScreenLauncher;

/**
 * The add-card screen's presenter: the card the driver typed (number, expiry as MM/YY, holder)
 * goes to the server, which keeps it, and the wallet opens in place of this screen.
 */
public class AddCardPresenter extends ScreenPresenter<AddCreditCardActivity> implements ScreenLauncher.Listener {
    public AddCardPresenter(ProcessorLease lease) {
        super(lease);
    }

    @Override
    public void openScreen() {
        Card.Data card = new Card.Data();
        String number = view.text(R.id.card_number);
        // Only the last four characters are kept; a number shorter than four characters is kept
        // whole, since max(0, length - 4) is then 0.
        card.lastFour = number.substring(Math.max(0, number.length() - 4));
        // For a text like "MM/YY" the month and year are split at the slash; a text with no slash
        // gives one piece, so the year stays null.
        String[] expiry = view.text(R.id.card_expiry).split("/");
        card.expiryMonth = expiry[0];
        card.expiryYear = expiry.length > 1 ? expiry[1] : null;
        card.holder = view.text(R.id.card_name);
        // The subscription goes into disposables so it ends with the presenter; only a successful
        // request reaches the lambda.
        disposables.add(((Actor<?>) getState()).request(new AccountRequest(AccountRequest.Kind.ADD_CARD, card)).subscribe(added -> {
            // CLEAR_TOP with SINGLE_TOP brings an existing wallet screen back to the top and
            // removes the screens above it, instead of stacking a second wallet.
            view.startActivity(new Intent(view, DriverWalletActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            close(true);
        }));
    }
}
