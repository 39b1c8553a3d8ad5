/*
 * Base for screens that hold a processor lease. The constructor acquires the processor with this
 * screen as holder, getHost returns that processor's actor, and attach and detach only flip a
 * flag. addPaymentMethod keeps at most one payment method per card id and replaces in place, so
 * the list order is kept.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

import app.cards.Card;
import app.config.ConfigReader;
import app.payment.CardPaymentMethodImpl;
import app.contract.ScreenContract;
import app.dispatch.DriverPaymentState;
import app.processor.Processor;
import app.processor.ProcessorLease;
import app.tracking.Tracker;
import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen that lists the driver's payment methods while it is attached; its host is the
 * actor of the processor it leased.
 */
public abstract class ListScreen {
    public final ProcessorLease lease;
    public final Processor processor;
    public final List dispatchers;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Loader<DriverPaymentState> loader = new Loader<>();
    /** The payment methods shown, each card's, in the order they were added. */
    public final List<CardPaymentMethodImpl> paymentMethods = new ArrayList<>();
    public ConfigReader configReader;
    public Tracker tracker;
    public boolean attached;

    public ListScreen(ProcessorLease lease, List dispatchers) {
        this.lease = lease;
        // The processor is acquired during construction, so the owner must release the lease with
        // this screen when done, as CardListPresenter.close does.
        this.processor = lease.acquire(this);
        this.dispatchers = dispatchers;
    }

    public Object getHost() {
        return processor.actor;
    }

    public void onAttach() {
        attached = true;
    }

    public void onDetach() {
        attached = false;
    }

    /** Adds the card's payment method, or puts it in the place of the one with its id. */
    public void addPaymentMethod(Card card) {
        for (int i = 0; i < paymentMethods.size(); i++) {
            // A matching id replaces the method at the same index: adding card A again to the list
            // A, B keeps A first.
            if (paymentMethods.get(i).getId().equals(card.getId())) {
                paymentMethods.set(i, new CardPaymentMethodImpl(card));
                return;
            }
        }
        paymentMethods.add(new CardPaymentMethodImpl(card));
    }

    public void onEvent(ScreenContract contract) {
    }

    public void onEvent(ActivityContract activityContract) {
    }
}
