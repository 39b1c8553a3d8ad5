/*
 * Holds two view contracts. The first has setters for name, title, subtitle, hint and the enabled
 * fields, with a Listener for photo and done clicks. The second serves the time check screen:
 * working state, message, timezones, exact time and button visibility.
 */
package app.profile;

import app.base.ActivityContract;

public interface ProfileEditorView extends ActivityContract {

  void setNameText(String name);
  void setTitleText(String value);
  void setSubtitleText(String value);
  void setHintText(String value);

  void setNameEnabled(boolean enabled);
  void setDateEnabled(boolean enabled);
  void setTimeEnabled(boolean enabled);

  interface Listener extends ActivityComponent<ProfileEditorView> {
    void onPhotoClick();
    void onDoneClick();
  }

  void setWorking(boolean working);
  void setMessage(String message);
  void setIncorrectTimezone(String text);
  void setCorrectTimezone(String text);
  void setExactCurrentTime(String text);
  void setOkButtonVisible(boolean visible);
  void setVerifyAgainButtonVisible(boolean visible);

  /** The clicks of the time check screen. */
  interface ViewListener {
    void onVerifyAgainClicked();
    void onOkClicked();
  }
}
