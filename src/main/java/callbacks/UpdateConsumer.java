/*
 * An Rx consumer with two modes, picked by constructor. The presenter mode copies the payment
 * state's user into the presenter's currentUser. The list mode keeps a SubscribedList sorted after
 * one entry changes. The emitted update itself is ignored in both modes; only the captured fields
 * matter.
 */
package callbacks;

import java.util.Collections;

import app.dispatch.DriverPaymentState;
import app.profile.BaseScreenPresenter;
import app.session.SubscribedList;
import io.reactivex.functions.Consumer;
import util.Pair;

/**
 * Takes an update, by what it was built for: a presenter takes the state's current driver; a
 * sorted list re-sorts the changed entry and reports its move (old index, new index).
 */
public final class UpdateConsumer implements Consumer<Object> {
    public final BaseScreenPresenter presenter;
    public final DriverPaymentState state;
    public final SubscribedList list;
    public final SubscribedList.SortedEntry entry;

    public UpdateConsumer(BaseScreenPresenter presenter, DriverPaymentState state) {
        this.presenter = presenter;
        this.state = state;
        this.list = null;
        this.entry = null;
    }

    public UpdateConsumer(SubscribedList list, SubscribedList.SortedEntry entry) {
        this.presenter = null;
        this.state = null;
        this.list = list;
        this.entry = entry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object update) {
        // A null list means the presenter constructor was used.
        if (list == null) {
            presenter.currentUser = state.user;
            return;
        }
        int from = list.entries.indexOf(entry);
        // An entry no longer in the list is skipped, and no move is reported.
        if (from < 0) {
            return;
        }
        // The entry is taken out first, so the binary search runs over a list that is still in
        // order without it.
        list.entries.remove(from);
        // The snapshot is refreshed after removal and before the search, so only the placement
        // sees the new values.
        entry.refreshSnapshot();
        int to = Collections.binarySearch(list.entries, entry, list.order);
        // A miss encodes the insertion point p as -p-1; e.g. -3 gives index 2. A hit on an equal
        // entry places it at that index.
        if (to < 0) {
            to = -to - 1;
        }
        list.entries.add(to, entry);
        // Subscribers get (old index, new index): from is counted before removal and to after
        // reinsertion. E.g. an entry at 4 that now sorts first gives (4, 0).
        list.changes.onNext(new Pair<>(from, to));
    }
}
