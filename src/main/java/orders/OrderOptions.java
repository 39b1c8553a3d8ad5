/*
 * Mutable fields that are filled in as the draft is edited; all of them start out null.
 */
package orders;

import java.util.List;

/**
 * The driver's draft of an order: its tariff, payment and extras.
 */
public class OrderOptions {
    public Object tariff;
    public Object payment;
    public List<String> extras;
}
