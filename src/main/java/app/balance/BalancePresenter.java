package app.balance;

/**
 * The balance screen's presenter.
 */
public class BalancePresenter {
    public final BalanceView view;

    public BalancePresenter(BalanceView view) {
        this.view = view;
    }

    public BalanceView getView() {
        return view;
    }
}
