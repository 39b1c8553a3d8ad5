package settings;

import androidx.fragment.app.Fragment;

import app.host.DriverApplication;
import base.LocalizedScreen;

/**
 * The driver's settings: navigation, language and sound.
 */
public class DriverSettingsFragment extends Fragment implements LocalizedScreen {
    public SettingsTexts texts = DriverApplication.texts;

    @Override
    public SettingsTexts texts() {
        return texts;
    }

    /** A row of the settings list. */
    public static class Item {
        public final Type type;

        public Item(Type type) {
            this.type = type;
        }
    }

    /** The settings, in list order. */
    public enum Type {
        NAVIGATION,
        LANGUAGE,
        SOUND
    }
}
