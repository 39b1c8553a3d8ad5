package app.booking;

import java.util.ArrayList;
import java.util.List;

import app.cards.Card;
import app.processor.ProcessorLease;
import app.userinfo.ScreenPresenter;
import io.reactivex.disposables.Disposable;

/**
 * The presenter of the driver's card list: the cards, the one chosen, and whether a card task
 * (a load or a removal) is running.
 */
public class CardListPresenter extends ScreenPresenter<Object> {
    public final List<Card> cards = new ArrayList<>();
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

    /** Pushes the cards, the choice and the busy state to the view. */
    public void updateView() {
        refresh();
    }

    public void onCardSelected(Card card) {
        selected = card;
        updateView();
    }

    /** The card takes the place of the one with its id, or is added. */
    public static void onCardUpdated(CardListPresenter presenter, Card card) {
        presenter.cards.removeIf(c -> c.getId().equals(card.getId()));
        presenter.cards.add(card);
        presenter.updateView();
    }

    /** The action button: the list closes with the chosen card, once nothing runs. */
    public void handleClick() {
        if (!busy && selected != null) {
            close(true);
        }
    }
}
