package repository;

import java.util.List;

import app.cards.Card;
import io.reactivex.Observable;

/**
 * The driver's account data the app keeps: the payment cards, main ones first.
 */
public interface TripRepository {
    List<Card> primaryCards();

    List<Card> secondaryCards();

    /** Each card that was added or changed. */
    Observable<Card> changes();
}
