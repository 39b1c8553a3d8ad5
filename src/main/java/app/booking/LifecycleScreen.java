/*
 * Screen base that binds a LifecycleHelper to attach and detach. On attach it pulls config,
 * tracker and the trip repository holder from the host's payment component. It then adds every
 * primary card and then every secondary card as a payment method, and subscribes to repository
 * changes. Detach clears those subscriptions, cancels the pending loader and stops the helper.
 * Screen and activity contract events both call the helper's refresh with false.
 */
package app.booking;

import app.base.ListScreen;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentState;
import app.lifecycle.LifecycleHelper;
import app.trips.TripRepositoryHolder;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class LifecycleScreen
  extends ListScreen {

  public static final int INITIAL_STATE;

  public final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);
  public TripRepositoryHolder components;

  static {
    INITIAL_STATE = 0;
  }

  public LifecycleScreen(app.processor.ProcessorLease s,
                         List dispatchers) {
    super(s, dispatchers);
  }

  @Override
  public void onDetach() {
    // Clearing first drops the repository change subscription added at the end of onAttach.
    disposables.clear();

    app.base.Loader<DriverPaymentState> pending = this.loader;
    // The loader is flagged cancelled before its work is disposed, and the null check covers a
    // loader that holds no disposable.
    pending.cancelled = true;
    Disposable disposable = pending.disposable;
    if (disposable != null) {
      disposable.dispose();
    }
    lifecycleHelper.stop();
  }

  @Override
  public void onAttach() {
    super.onAttach();

    lifecycleHelper.start();

    // The host must be a DriverPaymentState whose component is a PaymentComponent, otherwise these
    // casts throw.
    app.di.PaymentComponent component =
            ((app.di.PaymentComponent)(
                    (DriverPaymentState) getHost()
            ).component);

    app.config.ConfigSource configSource = component.core.configSource();
    // Each component lookup is checked right away, so a null fails here with this message instead
    // of later at first use.
    Objects.requireNonNull(configSource, "Cannot return null from a non-@Nullable component method");
    configReader =
      new app.config.ConfigReader(
        configSource);
    app.tracking.Tracker componentTracker = component.services.tracker();
    Objects.requireNonNull(componentTracker, "Cannot return null from a non-@Nullable component method");
    tracker =
      componentTracker;
    TripRepositoryHolder holder = component.core.tripRepositoryHolder();
    Objects.requireNonNull(holder, "Cannot return null from a non-@Nullable component method");
    components =
      holder;

    Iterable cards1 =
            holder.repository.primaryCards();

    Iterable cards2 =
            components.repository.secondaryCards();

    // Primary cards are added before secondary ones, and each element must be a Card or the cast
    // throws.
    for (Object card : cards1)
      addPaymentMethod((app.cards.Card) card);

    for (Object card : cards2)
      addPaymentMethod((app.cards.Card) card);

    // The subscription goes into disposables, so the clear in onDetach ends it.
    Disposable[] subscriptions = {components.repository.changes().subscribe(
      new app.handlers.CardChangeConsumer(this)
    )};
    disposables.addAll(subscriptions);
  }

  @Override
  public void onEvent(app.contract.ScreenContract contract) {
    lifecycleHelper.refresh(false);
  }

  @Override
  public void onEvent(ActivityContract activityContract) {
    lifecycleHelper.refresh(false);
  }
}
