/*
 * Runs the wallet screen. On attach it loads the payment methods through an inner LifecycleScreen,
 * records which cards the repository marks primary and picks the first primary card shown; it
 * follows repository changes while attached. Rows are drawn from cards, which is the same list
 * object as the screen's paymentMethods, so whatever the screen adds shows here. Deleting, picking
 * and updating change that list and the selection and then redraw the view. currentTask and
 * pendingTask hold the running loads, and busy, while set, blocks the action button.
 */
package app.booking;

import android.content.Intent;

import com.lanviren.taxi.driver.view.AddCreditCardActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cards.Card;
import app.model.CardDeletionResult;
import app.payment.CardPaymentMethodImpl;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import app.wallet.CreditCardItemView;
import domain.AccountRequest;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import presentation.Actor;
import screens.ScreenLauncher;

/**
 * The wallet screen's presenter. Its card list is the one of the wallet's LifecycleScreen, which
 * reads the server's cards (main ones first) and follows the ones the server pushes while the
 * screen is attached; the card actions run on it: load, pick, delete through the server, card
 * changes and the action button. The add button opens the add-card screen.
 */
public class CardListPresenter extends ScreenPresenter<DriverWalletActivity> implements ScreenLauncher.Listener {
    /**
     * Field initializers run after super(lease) returns, so lease is already set here.
     */
    public final LifecycleScreen screen = new LifecycleScreen(lease, Collections.emptyList());
    /**
     * An alias, not a copy: a change made through either name changes the one list.
     */
    public final List<CardPaymentMethodImpl> cards = screen.paymentMethods;
    /** The ids of the main cards. */
    public final Set<String> mainCards = new HashSet<>();
    public final CardTexts strings;
    public Card selected;
    public boolean busy;
    public Disposable currentTask;
    public Disposable pendingTask;

    public CardListPresenter(ProcessorLease lease) {
        super(lease);
        this.strings = services.texts;
    }

    public CardTexts getStrings() {
        return strings;
    }

    /** The screen attaches with the view: its texts, the cards loaded (the first main card chosen) and their changes. */
    @Override
    public void onViewAttached(DriverWalletActivity view) {
        view.setTexts(new ServiceSupplier(this, 0), new ServiceSupplier(this, 1), new ServiceSupplier(this, 2), new ServiceSupplier(this, 3));
        // fromAction runs screen.onAttach when it is subscribed, which happens right here, so the
        // cards are loaded before the completion callback reads them.
        currentTask = Completable.fromAction(screen::onAttach).doOnSubscribe(new EventConsumer(this, 0))
                .doFinally(new ClearFieldRunnable(this, 0)).subscribe(() -> {
                    screen.components.repository.primaryCards().forEach(card -> mainCards.add(card.id));
                    // Cards keep their list order, so the earliest-added primary card is chosen;
                    // if none is primary, nothing is chosen.
                    cards.stream().filter(card -> mainCards.contains(card.getId())).findFirst()
                            .ifPresent(card -> new EventConsumer(this, 6).accept(card.source));
                });
        // The change subscription goes into disposables, so it stops when the presenter's
        // disposables are cleared.
        disposables.add(screen.components.repository.changes().subscribe(new EventConsumer(this, 7)));
    }

    @Override
    public void onViewDetached(DriverWalletActivity view) {
        screen.onDetach();
    }

    /** Shows the card's row: its number, expiry, name, brand, main label and whether it is usable; clicks pick it, edit removes it. */
    public void bind(int position, CreditCardItemView row) {
        CardPaymentMethodImpl card = cards.get(position);
        row.setCardNumber(card.getMaskedNumber());
        row.setExpires(card.getExpiryDate());
        row.setTypeName(card.getDisplayName());
        row.setOwner(card.source.data.holder);
        row.setCreditCardType(card.getBrand());
        row.setDefault(mainCards.contains(card.getId()));
        row.setActive(card.isActive());
        // Selection is matched by id, so a new Card object with the same id still shows as
        // selected.
        row.setSelected(selected != null && selected.id.equals(card.getId()));
        row.setOnClickListener(v -> new EventConsumer(this, 4).accept(card.source));
        row.setActionButtonsClickListener(new CreditCardItemView.ActionButtonsClickListener() {
            @Override
            public void onEditClicked() {
                // The edit button removes the card through the server instead of opening an
                // editor.
                delete(card.source);
            }

            /** The resubmit button stays hidden on the wallet. */
            @Override
            public void onResubmitClicked() {
            }
        });
    }

    /** Asks the server to remove the card; a refused removal shows why. */
    public void delete(Card card) {
        // The request waits until the subscribe at the end; pendingTask keeps that subscription.
        pendingTask = ((Actor<?>) getState()).<CardDeletionResult>request(new AccountRequest(AccountRequest.Kind.DELETE_CARD, card.id))
                .doOnSubscribe(new EventConsumer(this, 3)).doFinally(new ClearFieldRunnable(this, 1))
                .doOnSuccess(result -> {
                    // Only an OK result changes the list; the selection is cleared if it was this
                    // card and kept otherwise.
                    if (result == CardDeletionResult.OK) {
                        cards.removeIf(shown -> shown.getId().equals(card.id));
                        selected = selected == null || selected.id.equals(card.id) ? null : selected;
                    }
                }).subscribe(new EventConsumer(this, 1));
    }

    /** Pushes the cards, the choice and the busy state to the view. */
    public void updateView() {
        runOnView(view -> view.update(this));
    }

    public void onCardSelected(Card card) {
        selected = card;
        updateView();
    }

    /** The card takes the place of the one with its id, or is added. */
    public static void onCardUpdated(CardListPresenter presenter, Card card) {
        // The card keeps its place in the list, because addPaymentMethod swaps at the same index.
        presenter.screen.addPaymentMethod(card);
        presenter.updateView();
    }

    /** The action button: the list closes with the chosen card, once nothing runs. */
    public void handleClick() {
        // Both checks must pass: while a task runs or no card is chosen, the click does nothing.
        if (!busy && selected != null) {
            close(true);
        }
    }

    /** The add button opens the add-card screen. */
    @Override
    public void openScreen() {
        view.startActivity(new Intent(view, AddCreditCardActivity.class));
    }

    /** Closing lets go of the list screen's processor too. */
    @Override
    public void close(boolean result) {
        // The base close runs first, then the lease taken for screen in its field initializer is
        // released.
        super.close(result);
        lease.release(screen);
    }
}
