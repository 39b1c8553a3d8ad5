/*
 * One click listener serves both the edit and resubmit buttons of a card item. It reads the item's
 * action listener at click time, not at construction, and routes the click by which view was
 * tapped.
 */
package app.card;

import android.view.View;

import app.wallet.CreditCardItemView;

/**
 * Handles the edit and resubmit buttons of a card item: tells the item's listener which one was
 * clicked.
 */
public class CardActionClickHandler implements View.OnClickListener {
    public final CreditCardItemView itemView;
    public final View resubmitButton;

    public CardActionClickHandler(CreditCardItemView itemView, View resubmitButton) {
        this.itemView = itemView;
        this.resubmitButton = resubmitButton;
    }

    @Override
    public void onClick(View view) {
        CreditCardItemView.ActionButtonsClickListener listener = itemView.actionButtonsListener;
        // The item's listener may not be set yet; a click then does nothing.
        if (listener == null) {
            return;
        }
        if (view == resubmitButton) {
            listener.onResubmitClicked();
        } else {
            listener.onEditClicked();
        }
    }
}
