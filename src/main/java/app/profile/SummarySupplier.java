/*
 * Supplies text for a CarFormScreen on demand. Mode 0 gives the price estimate as formatted by the
 * view's formatPrice, from the formatter's text, the currency code and the amount. Any other mode
 * gives the host's title.
 */
package app.profile;

import java.util.function.Supplier;

import model.Currency;
import model.PriceEstimate;
import base.ViewContract;
import util.Prices;

public final class SummarySupplier implements Supplier {
    public final CarFormScreen screen;
    public final int mode;

    public SummarySupplier(CarFormScreen carFormScreen, int mode) {
        this.mode = mode;
        this.screen = carFormScreen;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                CarFormScreen formScreen = this.screen;
                ViewContract view = formScreen.getView();
                Currency currency = null;
                Object result = null;
                // With no attached view the result is null. With a view, formatPrice is always
                // called, even when the estimate is null.
                if (view != null) {
                    String string = formScreen.getPriceFormatter().format(formScreen.estimate);
                    PriceEstimate estimate = formScreen.estimate;
                    if (estimate != null) {
                        currency = estimate.currency;
                        result = currency;
                    }
                    // currency stays null when there is no estimate, and that null is passed to
                    // Prices.currencyCode.
                    String string2 = Prices.currencyCode(currency);
                    Double d = Prices.amount(formScreen.estimate);
                    result = ((CarFormView) formScreen.getView()).formatPrice(string, string2, d);
                }
                return result;
            }
            default:
                return this.screen.getHost().getTitle();
        }
    }
}
