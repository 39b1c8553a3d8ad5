/*
 * Forwards clicks on a wallet item's cover button to the item's cover listener, which it reads at
 * click time.
 */
package app.cover;

import android.view.View;

import app.wallet.WalletItemView;

/**
 * Handles the cover button of a wallet item: tells the item's listener.
 */
public class CoverButtonClickHandler implements View.OnClickListener {
    public final WalletItemView itemView;

    public CoverButtonClickHandler(WalletItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, the click is ignored.
        if (itemView.coverButtonListener != null) {
            itemView.coverButtonListener.onCoverButtonClicked();
        }
    }
}
