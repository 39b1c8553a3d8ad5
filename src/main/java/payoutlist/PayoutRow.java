/*
 * A list row that exposes two text bindings, value and name.
 */
package payoutlist;

import app.list.ItemView;
import binding.TextBinding;

/**
 * A row of the payout list: the method's name and its value.
 */
public interface PayoutRow extends ItemView {
    TextBinding value();

    TextBinding name();
}
