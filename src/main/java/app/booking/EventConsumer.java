/*
 * RxJava consumer whose kind chooses how the presenter reacts to an emitted value: deletion
 * results, close flags, card updates or selections, busy marking, or a click. Each branch casts
 * the value to the type its kind expects, so pairing a kind with the wrong stream fails with a
 * ClassCastException.
 */
package app.booking;

import app.model.CardDeletionResult;

import app.userinfo.ScreenPresenter;

import io.reactivex.functions.Consumer;

public final class EventConsumer
  implements Consumer {
  public final int kind;
  public final CardListPresenter owner;

  public EventConsumer(CardListPresenter owner, int kind) {
    this.kind = kind;

    this.owner = owner;
  }

  @Override
  public final void accept(Object o) {
    if (kind == 1) {
      CardListPresenter it = owner;

      CardDeletionResult status =
        (CardDeletionResult)o;

      // Only failures open the dialog. Title supplier 4 is always used, with message supplier 5
      // for CARD_HAS_ACTIVE_PAYMENTS and supplier 6 for any other failure.
      if (status != CardDeletionResult.OK) {
        it.showDialog(
          "cardDeletingErrorDialog",
          new ServiceSupplier(it, 4),
          status == CardDeletionResult.CARD_HAS_ACTIVE_PAYMENTS
            ? new ServiceSupplier(it, 5)
            : new ServiceSupplier(it, 6)
        );
      }
    }
    else if (kind == 2) {
      ScreenPresenter presenter =
        owner;

      Boolean flag = (Boolean)o;

      // Only true closes the screen, and a null flag would throw when unboxed.
      if (flag) {
        presenter.close();
      }
    }
    else if (kind == 7) {
      CardListPresenter.onCardUpdated(owner,
        (app.cards.Card) o
      );
    } else if (kind == 6) {
      owner.onCardSelected(
        (app.cards.Card) o
      );
    } else if (kind == 5) {
      CardListPresenter.onCardUpdated(owner,
        (app.cards.Card) o
      );
    } else if (kind == 0) {
      CardListPresenter presenter =
        owner;

      presenter.busy = true;
      presenter.updateView();
    } else if (kind ==  4) {
      owner.onCardSelected(
        (app.cards.Card) o
      );
    } else if (kind == 3) {
      CardListPresenter it = owner;

      it.busy = true;
      it.updateView();
    } else {
      // Kind 8 and any other kind not matched above ends here in handleClick.
      CardListPresenter presenter =
        owner;

      presenter.handleClick();
    }
  }
}
