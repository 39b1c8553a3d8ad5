/*
 * Turns a price estimate into its display amount with two decimal places.
 */
package app.format;

import java.util.Locale;

import model.PriceEstimate;
import util.Prices;

/**
 * Formats a price estimate's amount with two decimals; no estimate gives an empty text.
 */
public class PriceFormatter {
    public String format(PriceEstimate estimate) {
        Double amount = Prices.amount(estimate);
        // Locale.US makes the decimal point a dot whatever the device language, so an amount of
        // 12.5 gives "12.50"; a null amount from Prices gives "".
        return amount == null ? "" : String.format(Locale.US, "%.2f", amount);
    }
}
