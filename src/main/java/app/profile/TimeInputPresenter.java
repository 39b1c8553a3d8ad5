/*
 * Lets the user type a whole-number duration and keeps parsedTime and the confirm button in step
 * with the text. On confirm it converts the value to milliseconds, pushes it to the time
 * repository's durations stream and closes. bindModel must run before confirming, because it sets
 * timeSource.
 */
package app.profile;

import java.util.Objects;
import java.util.regex.Pattern;

import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Offer;
import app.processor.ProcessorLease;
import inject.PresenterComponent;
import app.screen.ServiceModel;
import app.timing.TimeRepository;
import app.util.Strings;

public class TimeInputPresenter 
    extends OfferEstimationScreen<TimeInputView> 
    implements TimeInputView.Listener 
{
  /**
   * Matches only positive integers without leading zeros, e.g. 15 but not 015 or 0.
   */
  public final Pattern timePattern = Pattern.compile("^[1-9][0-9]*$");

  public Integer parsedTime;
  public TimeRepository timeSource;

  public TimeInputPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> parentLease, Offer args) {
    super(parentLease, args);
  }

  @Override
  public void onViewAttached(TimeInputView view) {
    progressHelper.setVisible(false);
    String dimension = getConfig().getTimeUnit();
    logViewCall("setTimeDimension", dimension);
    view.setTimeDimension(dimension);
    updateButtonState();
  }

  @Override
  public void bindModel(PresenterComponent model) {
    Objects.requireNonNull(model);
    timeSource = ((ServiceModel) model).timeRepository.get();
  }

  /** Hands the duration to the request waiting for it (the preset screen's custom row) and closes. */
  public void returnDuration(long duration) {
    timeSource.service.durations.onNext(duration);
    close();
  }

  @Override
  public ActivityContract.EditMode getPopupPosition() {
    return bottomSheet ? ActivityContract.EditMode.TO_BOTTOM : ActivityContract.EditMode.LEFT_TO_RIGHT;
  }

  @Override
  public void onTimeChanged(String timeText) {
    trackAction(true, "timeChanged", timeText);
    TimeInputView view = getView();

    if (Strings.isNotEmpty(timeText) && view != null) {
      // Text longer than three characters is cut to three and written back to the view; e.g. 1234
      // becomes 123.
      if (timeText.length() > 3) {
        timeText = timeText.substring(0, 3);
        logViewCall("setTime", timeText);
        view.setTimeText(timeText);
      }
      // After truncation, text that is not a positive number is cleared in the view; e.g. 0 or 1a
      // becomes empty.
      if (!timePattern.matcher(timeText).matches()) {
        timeText = "";
        logViewCall("setTime", timeText);
        view.setTimeText(timeText);
      }
    }
    // Without a view the checks above are skipped and the raw text is parsed; null, empty or
    // non-numeric text gives null.
    try {
      parsedTime = Integer.parseInt(timeText);
    } catch (NumberFormatException e) {
      parsedTime = null;
    }
    updateButtonState();
  }

  public final void updateButtonState() {
    if (getView() != null) {
      // Enabled only for a positive parsed number; without a view nothing is set, and
      // onViewAttached applies the state later.
      boolean buttonEnabled = parsedTime != null && parsedTime > 0;
      logViewCall("setButtonEnabled", buttonEnabled);
      getView().setButtonEnabled(buttonEnabled);
    }
  }

  @Override
  public void onBackClicked() {
    trackAction(true, "backClicked");
    close();
  }

  @Override
  public void onSetTimeClicked() {
    trackAction(true, "setTimeClicked");
    if (parsedTime != null && parsedTime > 0) {
      // Multiplied as a long by 60 * 1000; e.g. 15 becomes 900000.
      long millisecondsPart = (long)parsedTime * 60L * 1000L;
      returnDuration(millisecondsPart);
    }
  }
}
