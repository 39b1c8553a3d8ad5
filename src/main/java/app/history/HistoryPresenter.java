/*
 * Shows the driver's past trips in pages. When the view attaches, it subscribes to two merged
 * reload streams and a load-more stream, keeping the subscriptions in disposables. A reload starts
 * from the first page, a load-more adds the next page, and both end by handing the view to the
 * stop action. Each page is cut from the trip repository's list of past trips.
 */
package app.history;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DriverPaymentState;
import app.processor.ActionConsumer;
import app.processor.ComponentFactory;
import app.processor.FunctionDispatch;
import app.processor.ProcessorLease;
import common.Signal;
import domain.AccountRequest;
import io.reactivex.Observable;
import model.Trip;

/**
 * The history screen's presenter: the driver's past trips from the server, a page at a time; a
 * refresh or a retry loads them again.
 */
public class HistoryPresenter extends PagedPresenter<HistoryView> {
    public HistoryPresenter(ProcessorLease lease) {
        super(lease);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttached(HistoryView view) {
        // startWith makes the first full load happen as soon as the view attaches, before any
        // refresh or retry arrives.
        disposables.addAll(Observable.merge((Observable<Object>) new FunctionDispatch(7).apply(view), (Observable<Object>) new ComponentFactory(this).get())
                        .startWith(Signal.INSTANCE).subscribe(again -> load(true, new ActionConsumer(6))),
                ((Observable<Object>) new FunctionDispatch(8).apply(view)).subscribe(more -> load(false, new ActionConsumer(6))));
    }

    @Override
    public List<String> page(int from) {
        // Copied into a new list, so slicing never touches the repository's own list.
        List<Trip> trips = new ArrayList<>(((DriverPaymentState) getState()).trips.repository.pastTripsFor(null));
        List<String> rows = new ArrayList<>();
        // Both ends are clamped to the list size: with 25 trips and a page size of 10, from 20
        // gives trips 20 to 24 and from 30 gives an empty page.
        for (Trip trip : trips.subList(Math.min(from, trips.size()), Math.min(from + AccountRequest.PAGE, trips.size()))) {
            // Each row is the trip's id and role joined by a middle dot.
            rows.add(trip.detail.id + " · " + trip.detail.role);
        }
        return rows;
    }
}
