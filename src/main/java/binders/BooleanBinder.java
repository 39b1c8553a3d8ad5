/*
 * A settings-view update that holds one flag and a kind. The kind picks the setter accept calls: 8
 * sets debug, 9 sets the option, and any other kind leaves the view untouched.
 */
package binders;

import java.util.function.Consumer;

import app.settings.SettingsView;

/**
 * Puts a flag on the settings view: kind 8 the debug flag, kind 9 the option flag.
 */
public class BooleanBinder implements Consumer<SettingsView> {
    public final boolean value;
    public final int kind;

    public BooleanBinder(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void accept(SettingsView view) {
        if (kind == 8) {
            view.setDebugEnabled(value);
        } else if (kind == 9) {
            view.setOptionEnabled(value);
        }
    }
}
