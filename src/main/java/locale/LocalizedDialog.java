/*
 * Pairs a dialog with the UserSettings its language comes from. Factory is the single creation
 * method callers use to get one dialog per settings object.
 */
package locale;

import model.UserSettings;

/**
 * A dialog shown in the language of the given user settings.
 */
public class LocalizedDialog {
    public final UserSettings settings;

    public LocalizedDialog(UserSettings settings) {
        this.settings = settings;
    }

    /** Builds the dialogs. */
    public interface Factory {
        LocalizedDialog create(UserSettings settings);
    }
}
