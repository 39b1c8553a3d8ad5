package app.balance;

import app.history.PagedView;

/**
 * The driver's balance entries.
 */
public interface BalanceView extends PagedView {
}
