/*
 * A settings-view update holding a text and a kind; accept sets the text as the profile only for
 * kind 6 and ignores every other kind. A null text is passed on as it is.
 */
package binders;

import java.util.function.Consumer;

import app.settings.SettingsView;

/**
 * Puts a text on the settings view: kind 6 the profile.
 */
public class StringBinder implements Consumer<SettingsView> {
    public final String value;
    public final int kind;

    public StringBinder(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void accept(SettingsView view) {
        if (kind == 6) {
            view.setProfile(value);
        }
    }
}
