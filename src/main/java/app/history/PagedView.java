/*
 * What a paged list screen offers its presenter: the rows to show, the retry control and the
 * streams asking for more or a retry.
 */
package app.history;

import java.util.List;

import io.reactivex.Observable;

/**
 * A list of rows the driver pages through: the rows, the requests for more, the retry clicks after
 * a failed load, and the end of a refresh.
 */
public interface PagedView {
    /**
     * Receives the full current list each time.
     */
    void setRows(List<String> rows);

    void showRetry(boolean visible);

    Observable<Object> loadMoreRequests();

    Observable<Object> retryClicks();

    void stopRefreshing();
}
