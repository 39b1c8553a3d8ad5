/*
 * Holds one Money value, the amount of the late-cancellation fee.
 */
package domain;

import model.Money;

/**
 * The fee the driver pays for cancelling an order late.
 */
public class Fee {
    public final Money amount;

    public Fee(Money amount) {
        this.amount = amount;
    }
}
