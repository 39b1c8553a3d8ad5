/*
 * Formats a fee as its name followed by the amount in whole units and two-digit cents.
 */
package format;

import java.util.Locale;
import java.util.function.Function;

import model.Fee;

/**
 * Writes a fee as its name and amount.
 */
public class FeeFormatter implements Function<Fee, String> {
    @Override
    public String apply(Fee fee) {
        // Integer division splits the cents, so 1205 gives "12.05". Locale.US fixes the digit
        // characters.
        return String.format(Locale.US, "%s %d.%02d", fee.name, fee.cents / 100, fee.cents % 100);
    }
}
