/*
 * Typed duration view: it sets the unit, text and button state, and its Listener reports edits,
 * back clicks and confirm clicks.
 */
package app.profile;

import app.base.ActivityContract;

public interface TimeInputView extends ActivityContract {
  void setTimeDimension(String dimension);
  void setButtonEnabled(boolean enabled);
  void setTimeText(String timeText);

  interface Listener extends ActivityComponent<TimeInputView> {
    void onTimeChanged(String timeText);
    void onBackClicked();
    void onSetTimeClicked();
  }
}
