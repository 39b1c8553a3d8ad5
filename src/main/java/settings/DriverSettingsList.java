/*
 * A holder for the row type of the settings list; its private constructor keeps it from ever being
 * created.
 */
package settings;

import app.list.ItemView;
import binding.TextBinding;

/**
 * The driver's settings list.
 */
public final class DriverSettingsList {
    private DriverSettingsList() {
    }

    /** A row: the setting's name. */
    public interface Row extends ItemView {
        TextBinding name();
    }
}
