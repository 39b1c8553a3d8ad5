/*
 * Extends PaymentMethod with card brand, masked number, last four digits, creation time, expiry
 * and display name.
 */
package app.payment;

import app.model.CardBrand;

/**
 * Abstraction for card payment methods.
 */
public interface CardPaymentMethod extends PaymentMethod {

  CardBrand getBrand();

  String getMaskedNumber();

  long getCreatedAt();

  String getLastFour();

  String getExpiryDate();

  String getDisplayName();
}
