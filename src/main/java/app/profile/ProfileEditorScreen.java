/*
 * Describes the profile editor screen on top of UserInfoView. One call shows save progress, and
 * the rest return the screen's bindings: text, edit, picker, button, spinner and visibility
 * bindings, plus a property holding the list of profile tags.
 */
package app.profile;

import java.util.List;

import app.model.ProfileTag;
import binding.ButtonBinding;
import app.ui.EditBinding;
import app.ui.PickerBinding;
import binding.Property;
import app.ui.SpinnerBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import app.userinfo.UserInfoView;

public interface ProfileEditorScreen extends UserInfoView {

  void showSaveProgress();

  TextBinding getCompanyField();
  TextBinding getRegionField();
  TextBinding getAddressField();
  TextBinding getBuildingField();
  TextBinding getNoteField();

  EditBinding getNameField();
  PickerBinding getDateField();
  PickerBinding getTimeField();
  EditBinding getZipField();
  EditBinding getCityField();
  EditBinding getPhoneField();

  Property<List<ProfileTag>> getTagsField();
  ButtonBinding getEmailField();
  ButtonBinding getTitleField();

  SpinnerBinding getCountryField();
  VisibilityBinding getHeaderVisibility();
}
