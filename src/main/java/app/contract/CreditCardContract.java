/*
 * The setters a card item's presenter calls to show a card: its number, expiry, holder, brand name
 * and icon, default mark, and its edit or resubmit buttons.
 */
package app.contract;

import app.model.CardBrand;

/**
 * A payment card item of the wallet list as its presenter sees it.
 */
public interface CreditCardContract extends WalletItemContract {
    void setVisibleEditButtons(boolean visible);

    void setResubmitVisible(boolean visible);

    void setDefault(boolean visible);

    void setCardNumber(String cardNumber);

    void setExpires(String expires);

    void setOwner(String owner);

    void setTypeName(String typeName);

    void setCreditCardType(CardBrand typeId);
}
