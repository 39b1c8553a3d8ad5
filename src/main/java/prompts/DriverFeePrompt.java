/*
 * Builds the late-cancellation fee message through the presenter's navigation, formatting the fee
 * again on each get().
 */
package prompts;

import java.util.Locale;
import java.util.function.Supplier;

import app.order.presenter.TaxiOrderPresenter;
import domain.Fee;

/**
 * The message that asks the driver to accept the fee of a late cancellation.
 */
public class DriverFeePrompt implements Supplier<String> {
    public final TaxiOrderPresenter presenter;
    public final Fee fee;

    public DriverFeePrompt(TaxiOrderPresenter presenter, Fee fee) {
        this.presenter = presenter;
        this.fee = fee;
    }

    @Override
    public String get() {
        // Cents become units with two decimals and a dot under Locale.US, followed by the
        // currency, so 1250 starts "12.50 "; a missing fee or amount gives an empty string.
        String amount = fee == null || fee.amount == null ? ""
                : String.format(Locale.US, "%.2f %s", fee.amount.amount / 100.0, fee.amount.currency);
        return presenter.getNavigation().driverFeeMessage(amount);
    }
}
