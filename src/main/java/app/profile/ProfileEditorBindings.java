/*
 * Holds the data bindings of the profile editor screen, each tied to a ProfileField or a
 * FunctionDispatch function. Most fields are created together with a FunctionBinding toggle.
 * ProfileEditorPresenter later sets their editability, binds the toggles' values and fills their
 * text.
 */
package app.profile;

import java.util.List;

import app.binding.BindingsBase;
import app.binding.BindingsHost;
import app.binding.FlagBinding;
import app.model.ProfileTag;
import app.processor.FunctionDispatch;
import app.userinfo.ProfileField;

public class ProfileEditorBindings extends BindingsBase<ProfileEditorScreen> {

  public ValueBinding timeField;
  public PatternBinding zipField;
  public OptionalBinding emailField;
  public OptionalBinding cityField;
  public OptionalBinding streetField;
  public ValueBinding nameField;
  public ListBinding<List<ProfileTag>> tagsField;
  public ChoiceBinding photoField;
  public FlagBinding timeToggle;
  public FunctionBinding emailToggle;
  public FunctionBinding zipToggle;
  public FunctionBinding cityToggle;
  public FunctionBinding numberToggle;
  public OptionalBinding phoneField;
  public FunctionBinding phoneToggle;
  public PatternBinding numberField;

  public ProfileEditorBindings(BindingsHost<ProfileEditorScreen> host) {
    super(host);
    nameField = new ValueBinding(ProfileField.NAME);
    timeField = new ValueBinding(FunctionDispatch.getOrdersFunction);
    timeToggle = new FlagBinding<>(this, ProfileField.TIME);
    photoField = new ChoiceBinding(FunctionDispatch.getStatusFunction);
    emailField = optional(ProfileField.EMAIL);
    emailToggle = new FunctionBinding(FunctionDispatch.getTokenFunction);
    phoneField = optional(ProfileField.PHONE);
    phoneToggle = new FunctionBinding(FunctionDispatch.getNameFunction);
    // Pattern alternatives are empty text, a lone 0, one to four digits starting with 1 or 2 (e.g.
    // 2024), or one or two digits starting with 1 to 9.
    zipField = new PatternBinding(ProfileField.ZIP, "^($|0|([1-2][0-9]{0,3})|([1-9][0-9]{0,1}))");
    zipToggle = new FunctionBinding(FunctionDispatch.getTitleFunction);
    cityField = optional(FunctionDispatch.getUserFunction);
    cityToggle = new FunctionBinding(ProfileField.CITY_HINT);
    streetField = optional(FunctionDispatch.getProfileFunction);
    // Same pattern without the four-digit branch: empty text, 0, or 1 to 99.
    numberField = new PatternBinding(ProfileField.NUMBER, "^($|0|([1-9][0-9]{0,1}))");
    numberToggle = new FunctionBinding(FunctionDispatch.getSettingsFunction);
    tagsField = new ListBinding<>(ProfileField.TAGS);

    // The time toggle starts disabled until setReadOnly sets its enabled flag.
    timeToggle.setEnabled(false);
  }
}
