/*
 * Immutable; amount is a boxed Long, so it may be null whatever the disabled flag says.
 */
package protocol;

/**
 * A tariff's fixed price in cents, unless disabled.
 */
public class FixedPrice {
    public final Long amount;
    public final boolean disabled;

    public FixedPrice(Long amount, boolean disabled) {
        this.amount = amount;
        this.disabled = disabled;
    }
}
