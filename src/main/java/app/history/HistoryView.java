/*
 * The view of the trips list, adding refresh requests to the paged list's inputs.
 */
package app.history;

import io.reactivex.Observable;

/**
 * The list of the driver's past trips, which the driver can refresh.
 */
public interface HistoryView extends PagedView {
    Observable<Object> refreshRequests();
}
