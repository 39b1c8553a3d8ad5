/*
 * Bindings the presenter sets on the profile menu: four row buttons, a toolbar button and the
 * progress bar, with no Android types.
 */
package profile;

import binding.ButtonBinding;
import binding.VisibilityBinding;

/**
 * The profile menu screen as its presenter sees it.
 */
public interface DriverProfileView {
    ButtonBinding getProfileInfoButton();

    ButtonBinding getProfileDocumentsButton();

    VisibilityBinding getProgressBar();

    ButtonBinding getProfileCarButton();

    ButtonBinding getWorkProfileButton();

    ButtonBinding getToolbarRightButton();
}
