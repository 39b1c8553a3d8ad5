package app.history;

import io.reactivex.Observable;

/**
 * The list of the driver's past jobs.
 */
public interface HistoryView {
    Observable<Object> refreshRequests();

    Observable<Object> loadMoreRequests();

    Observable<Object> retryClicks();

    void stopRefreshing();
}
