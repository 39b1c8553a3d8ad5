/*
 * Common contract for payment options: a type, an identifier, and active and expired flags.
 */
package app.payment;

public interface PaymentMethod {

  enum PaymentMethodType {
    CASH, COUPON, REFERRAL, CREDIT_CARD, TERMINAL
  }

  boolean isExpired();

  PaymentMethodType getType();

  String getId();

  boolean isActive();
}
