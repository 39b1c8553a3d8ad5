package app.balance;

import io.reactivex.Observable;

/**
 * The driver's balance and its transactions.
 */
public interface BalanceView {
    Observable<Object> loadMoreRequests();

    Observable<Object> retryClicks();

    void stopRefreshing();
}
