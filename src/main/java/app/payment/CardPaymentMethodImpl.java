/*
 * Adapts a Card to CardPaymentMethod by reading the card's fields on every call, so results
 * reflect the current card data. The type is always CREDIT_CARD.
 */
package app.payment;

import app.cards.Card;
import app.model.CardBrand;
import app.model.CardStatus;

import app.util.CardNames;
import app.util.Strings;

public class CardPaymentMethodImpl implements CardPaymentMethod {

  public final Card source;

  public CardPaymentMethodImpl(Card source) {
    this.source = source;
  }

  @Override
  public String getId() {
    return source.getId();
  }

  @Override
  public PaymentMethodType getType() {
    return PaymentMethodType.CREDIT_CARD;
  }

  @Override
  public String getMaskedNumber() {
    return source.getMaskedNumber();
  }

  @Override
  public CardBrand getBrand() {
    return source.data.brand;
  }

  @Override
  public long getCreatedAt() {
    return source.data.createdAt;
  }

  @Override
  public String getLastFour() {
    return source.data.lastFour;
  }

  @Override
  public String getExpiryDate() {
    // Both parts must be non-empty: month M and year Y give "M/Y", while an empty or missing month
    // or year gives null.
    String month = source.data.expiryMonth;
    String year = source.data.expiryYear;

    if (Strings.isNotEmpty(month) && Strings.isNotEmpty(year)) {
      return month + "/" + year;
    } else {
      return null;
    }
  }

  @Override
  public boolean isActive() {
    // Only ACCEPTED counts as active and only EXPIRED counts as expired, so any other status is
    // neither.
    return source.data.status == CardStatus.ACCEPTED;
  }

  @Override
  public boolean isExpired() {
    return source.data.status == CardStatus.EXPIRED;
  }

  @Override
  public String getDisplayName() {
    return CardNames.format(source.data);
  }
}
