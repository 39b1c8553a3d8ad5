/*
 * Supplies the formatters and strings that FormattedScreen asks for, all taken from its own
 * fields.
 */
package payout;

import androidx.fragment.app.Fragment;

import app.host.DriverApplication;
import formatting.MoneyFormatter;
import formatting.PayoutFormatter;
import resources.Strings;
import screens.FormattedScreen;

/**
 * The list of the driver's payout methods.
 */
public class PayoutMethodsFragment extends Fragment implements FormattedScreen {
    /**
     * Each fragment builds its own formatters once and returns the same instances on every call.
     */
    public final PayoutFormatter payoutFormatter = new PayoutFormatter();
    public final MoneyFormatter moneyFormatter = new MoneyFormatter();
    /**
     * Read from DriverApplication.texts when the fragment is constructed; getStrings returns this
     * field, not the static value.
     */
    public Strings strings = DriverApplication.texts;

    @Override
    public PayoutFormatter getPayoutFormatter() {
        return payoutFormatter;
    }

    @Override
    public MoneyFormatter getMoneyFormatter() {
        return moneyFormatter;
    }

    @Override
    public Strings getStrings() {
        return strings;
    }
}
