/*
 * Not instantiable; both readers return null for missing input rather than throwing.
 */
package util;

import model.Currency;
import model.PriceEstimate;

/**
 * Reads the parts of a price for display.
 */
public final class Prices {
    private Prices() {
    }

    public static String currencyCode(Currency currency) {
        return currency != null ? currency.code : null;
    }

    /** The amount in major units, or null without an estimate. */
    public static Double amount(PriceEstimate estimate) {
        // The stored amount is divided by 100, so 1250 gives 12.5; a missing estimate or amount
        // gives null.
        return estimate != null && estimate.amount != null ? estimate.amount / 100.0 : null;
    }
}
