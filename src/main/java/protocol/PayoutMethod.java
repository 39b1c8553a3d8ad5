/*
 * Mutable record of one payout account: type, currency code and balance.
 */
package protocol;

/**
 * One of the driver's payout methods with its balance.
 */
public class PayoutMethod {
    public String account;
    public Amount balance;
    public String currencyCode;
    public PayoutType type;
}
