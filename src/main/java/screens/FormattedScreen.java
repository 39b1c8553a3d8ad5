/*
 * Gives a screen its payout and money formatters, and the texts they label with.
 */
package screens;

import formatting.MoneyFormatter;
import formatting.PayoutFormatter;
import resources.Strings;

/**
 * A screen that formats payouts and money with its texts.
 */
public interface FormattedScreen {
    PayoutFormatter getPayoutFormatter();

    MoneyFormatter getMoneyFormatter();

    Strings getStrings();
}
