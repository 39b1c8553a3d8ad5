package app.profile;

import app.base.ActivityContract;

/**
 * Profile editor view contract. Its Listener gets only the photo and done clicks.
 */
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
}
