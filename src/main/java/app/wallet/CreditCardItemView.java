/*
 * Wallet row for one credit card. It inflates the card layout into WalletItemView's content area,
 * then binds the number, expiry, owner, type name, brand icon and default marker, and shows or
 * hides the edit and resubmit controls. One CardActionClickHandler, which is given this view and
 * the resubmit button, serves both buttons.
 */
package app.wallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.card.CardActionClickHandler;
import app.contract.CreditCardContract;
import app.model.CardBrand;

import movi.taxi.club.conductor.R;

public class CreditCardItemView extends WalletItemView implements CreditCardContract {

    /**
     * These fields are assigned in initViews, which the superclass constructor calls before this
     * class's field initializers run. Giving any of them an initializer would overwrite the view
     * found there.
     */
    public TextView ownerText;
    public TextView expiresText;
    public TextView numberText;
    public TextView typeNameText;
    public TextView defaultText;
    public ImageView typeIcon;
    public ImageView editButton;
    public FrameLayout resubmitButtonView;
    public ActionButtonsClickListener actionButtonsListener;

    public CreditCardItemView(Context context) {
        super(context);
    }

    @Override
    public void setVisibleEditButtons(boolean visible) {
        // INVISIBLE keeps the button's space so the row does not reflow; setDefault uses GONE
        // instead.
        editButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setResubmitVisible(boolean visible) {
        resubmitButtonView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    public void initViews() {
        // Builds the base frame and inflates getContentResId into it, so the card views below
        // exist when they are looked up.
        super.initViews();

        typeNameText = (TextView) findViewById(
                R.id.wallet_item_credit_card_type_name);
        numberText = (TextView) findViewById(R.id.wallet_item_credit_card_number);
        expiresText = (TextView) findViewById(R.id.wallet_item_credit_card_expires);
        ownerText = (TextView) findViewById(R.id.wallet_item_credit_card_owner);
        defaultText = (TextView) findViewById(R.id.wallet_item_credit_card_default);
        typeIcon = (ImageView) findViewById(R.id.wallet_item_credit_card_icon);
        resubmitButtonView = (FrameLayout) findViewById(
                R.id.wallet_item_credit_card_resubmit_button_view);
        editButton = (ImageView) findViewById(R.id.wallet_item_credit_card_edit);
        Button resubmitButton = (Button) findViewById(
                R.id.wallet_item_credit_card_resubmit_button);

        OnClickListener clickListener = new CardActionClickHandler(this, resubmitButton);

        editButton.setOnClickListener(clickListener);
        resubmitButton.setOnClickListener(clickListener);

        // Shift the text by the width of the trailing drawable.
        Drawable resubmitAlert = resubmitButton.getCompoundDrawables()[2];
        if (resubmitAlert != null) {
            // Index 2 of getCompoundDrawables is the right drawable. Example: left padding 16,
            // drawable width 24 and drawable padding 8 give a left padding of 48. Without a right
            // drawable the padding is left as it is.
            int paddingLeft = resubmitButton.getPaddingLeft() + resubmitAlert.getIntrinsicWidth() +
                    resubmitButton.getCompoundDrawablePadding();
            resubmitButton.setPadding(paddingLeft, resubmitButton.getPaddingTop(),
                    resubmitButton.getPaddingRight(), resubmitButton.getPaddingBottom());
        }
    }

    @Override
    public int getContentResId() {
        // Inflated by WalletItemView.initViews during construction, so it must not depend on this
        // class's fields.
        return R.layout.wallet_item_credit_card;
    }

    @Override
    public void setDefault(boolean visible) {
        // GONE removes the marker from the layout entirely.
        defaultText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setActionButtonsClickListener(CreditCardItemView.ActionButtonsClickListener actionButtonsListener) {
        this.actionButtonsListener = actionButtonsListener;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        numberText.setText(cardNumber);
    }

    @Override
    public void setExpires(String expires) {
        expiresText.setText(expires);
    }

    @Override
    public void setOwner(String owner) {
        ownerText.setText(owner);
    }

    @Override
    public void setTypeName(String typeName) {
        this.typeNameText.setText(typeName);
    }

    @Override
    public void setCreditCardType(CardBrand typeId) {
        // A null brand, or one not listed below, shows the unknown-card icon.
        int resId = R.drawable.ic_wallet_unknown_card_a;

        if (typeId != null) {
            switch (typeId) {
                case VISA:
                    resId = R.drawable.ic_wallet_visa_a;
                    break;
                case MASTERCARD:
                    resId = R.drawable.ic_wallet_master_a;
                    break;
                case AMERICAN_EXPRESS:
                    resId = R.drawable.ic_wallet_amex_a;
                    break;
                case DISCOVER:
                    resId = R.drawable.ic_wallet_discover_a;
                    break;
                case JCB:
                    resId = R.drawable.ic_wallet_jcb_a;
                    break;
                case DINERS_CLUB:
                    resId = R.drawable.ic_wallet_diners_a;
                    break;
                default:
                    resId = R.drawable.ic_wallet_unknown_card_a;
                    break;
            }
        }

        typeIcon.setImageResource(resId);
    }

    public interface ActionButtonsClickListener {
        void onEditClicked();

        void onResubmitClicked();
    }
}
