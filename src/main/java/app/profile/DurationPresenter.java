/*
 * Shows a popup list of preset durations for an offer estimation screen, with one custom row at
 * the end. Choosing a preset turns it into milliseconds, stores it with setOfferEstimation and
 * closes. Choosing the custom row asks the time service for a simulation status and hands the
 * result to a DurationSubscriber. bindModel must run before the custom row is clicked, because it
 * sets timeSource.
 */
package app.profile;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.base.ActivityContract;
import app.callback.DurationSubscriber;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Offer;
import app.format.TimeFormatter;
import app.processor.ProcessorLease;
import inject.PresenterComponent;
import app.screen.ServiceModel;
import app.timing.TimeAction;
import app.timing.TimeRepository;
import app.timing.TimeRequest;
import util.Pair;

public class DurationPresenter 
    extends OfferEstimationScreen<DurationView>
    implements DurationView.Listener
{
  /**
   * Presets in the same order as the view rows, so positions 0 to 7 map here and position 8
   * (durations.length) is the custom row.
   */
  public final int[] durations = new int[] {2, 3, 5, 7, 10, 12, 15, 20};
  public TimeRepository timeSource;

  public DurationPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> parentLease, Offer args) {
    super(parentLease, args);
  }

  @Override
  public void bindModel(PresenterComponent model) {
    timeSource = ((ServiceModel) model).timeRepository.get();
  }

  @Override
  public void onViewAttached(DurationView view) {
    progressHelper.setVisible(false);
    List<Pair<String, String>> durationItems = new ArrayList<>(durations.length);
    String timeUnit = getConfig().getTimeUnit();
    TimeFormatter formatter = getFormatter();

    // Every preset label is paired with the same time unit text.
    for (Integer duration : durations) {
      durationItems.add(new Pair<>(formatter.format(duration), timeUnit));
    }

    // The custom row has a null number label and only the navigation's custom text; it is always
    // the last item.
    durationItems.add(new Pair<>(null, getNavigation().getCustomLabel()));
    logViewCall("setItems", durationItems);
    view.setItems(durationItems);
  }

  @Override
  public void onBackClicked() {
    trackAction(true, "backClicked");
    close();
  }

  @Override
  public void onItemClicked(int position) {
    trackAction(true, "itemClicked");
    // The subscription is added to disposables.
    if (position == durations.length) {
      disposables.addAll(new Disposable[] {
          timeSource.service.getSimulationStatus(this,
              new TimeRequest(timeSource, offer, 3),
              new TimeAction(timeSource, 10))
          .subscribe(new DurationSubscriber(this))});
    } else {
      // Treats the preset as minutes and multiplies by 60 * 1000 in long arithmetic; e.g. position
      // 2 gives 5 * 60000 = 300000.
      long o = (long)durations[position] * 60L * 1000L;
      setOfferEstimation(o);
      close();
    }
  }

  @Override
  public ActivityContract.EditMode getPopupPosition() {
    return ActivityContract.EditMode.TO_BOTTOM;
  }
}
