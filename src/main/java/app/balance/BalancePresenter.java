/*
 * Loads balance entries as text rows, one page at a time. The retry stream starts with a Signal so
 * that the first full load runs at once, and any later retry reloads from the start. The view's
 * more stream loads the next page, and page asks the state for one page and formats each entry.
 */
package app.balance;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.history.PagedPresenter;
import app.processor.ActionConsumer;
import app.processor.ComponentFactory;
import app.processor.FunctionDispatch;
import app.processor.ProcessorLease;
import common.Signal;
import domain.AccountRequest;
import io.reactivex.Observable;
import presentation.Actor;

/**
 * The balance screen's presenter: the driver's balance entries from the server, a page at a time;
 * a retry loads them again.
 */
public class BalancePresenter extends PagedPresenter<BalanceView> {
    public BalancePresenter(ProcessorLease lease) {
        super(lease);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttached(BalanceView view) {
        disposables.addAll(((Observable<Object>) new ComponentFactory(this).get()).startWith(Signal.INSTANCE).subscribe(again -> load(true, new ActionConsumer(7))),
                ((Observable<Object>) new FunctionDispatch(9).apply(view)).subscribe(more -> load(false, new ActionConsumer(8))));
    }

    @Override
    public List<String> page(int from) {
        List<String> rows = new ArrayList<>();
        // blockingGet waits for the server's answer on the calling thread.
        for (BalanceEntry entry : ((Actor<?>) getState()).<List<BalanceEntry>>request(new AccountRequest(AccountRequest.Kind.BALANCE, from)).blockingGet()) {
            // Cents become a two-decimal amount in the US locale: title Fare with 1250 cents gives
            // Fare  12.50.
            rows.add(String.format(Locale.US, "%s  %.2f", entry.title, entry.cents / 100.0));
        }
        return rows;
    }
}
