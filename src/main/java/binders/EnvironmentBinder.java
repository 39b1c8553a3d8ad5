/*
 * A settings-view update holding one environment value; accept hands it to the view's
 * setEnvironment, and the same instance can be applied to any number of views.
 */
package binders;

import java.util.function.Consumer;

import app.settings.SettingsView;

/**
 * Puts the back-end environment on the settings view.
 */
public class EnvironmentBinder implements Consumer<SettingsView> {
    public final SettingsView.Environment environment;

    public EnvironmentBinder(SettingsView.Environment environment) {
        this.environment = environment;
    }

    @Override
    public void accept(SettingsView view) {
        view.setEnvironment(environment);
    }
}
