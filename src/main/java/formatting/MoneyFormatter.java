/*
 * Formats a double with exactly two decimals and a dot separator, so 3.456 becomes "3.46".
 */
package formatting;

import java.util.Locale;

/**
 * Shows an amount with two decimals.
 */
public class MoneyFormatter {
    public String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
