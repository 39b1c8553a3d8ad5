/*
 * Connects the settings screen to the actor. Every event the screen posts is sent as a settings
 * request, and each answer redraws the whole screen as a fixed sequence of updates. The first
 * request is sent from the constructor with no event, to load the current settings.
 */
package app.settings;

import android.app.Activity;

import java.util.ArrayList;

import app.screen.ScreenArgs;
import base.ScreenComponent;
import domain.AccountRequest;
import movi.taxi.club.conductor.R;
import presentation.Actor;
import uievents.SettingsEvent;
import updates.SettingsUpdate;

/**
 * The app settings screen's presenter in the running app: it renders the settings the server keeps
 * as SettingsUpdates, sends each of the driver's SettingsEvents to the server and renders what it
 * answers; exit closes the screen.
 */
public class AppSettingsPresenter extends SettingsPresenter {
    public final Actor<?> actor;
    public final Activity screen;

    public AppSettingsPresenter(Actor<?> actor, Activity screen) {
        super(new ScreenArgs(), new ScreenComponent<>(screen));
        this.actor = actor;
        this.screen = screen;
        // Subscribed before the first send, so events posted from then on reach the server. Any
        // posted event is cast to SettingsEvent.
        events.subscribe(event -> send((SettingsEvent) event));
        send(null);
    }

    /** Sends the event (null asks for the settings) and renders the answer; exit closes the screen. */
    public void send(SettingsEvent event) {
        // Exit never reaches the server; dismiss closes the screen through the presenter's close
        // with false.
        if (event != null && event.type == SettingsEvent.Type.EXIT) {
            dismiss();
            return;
        }
        actor.<AppSettings>request(new AccountRequest(AccountRequest.Kind.SETTINGS, event)).subscribe(settings -> {
            render(new SettingsUpdate(SettingsUpdate.Kind.HEADER, new SettingsUpdate.Header(
                    () -> screen.getString(R.string.settings_label), () -> screen.getString(R.string.app_name))));
            render(new SettingsUpdate(SettingsUpdate.Kind.DEBUG_ENABLED, settings.debug));
            // Rendered as a new list, so the update keeps the operations as they were at render
            // time.
            render(new SettingsUpdate(SettingsUpdate.Kind.ITEMS, new ArrayList<>(settings.operations)));
            render(new SettingsUpdate(SettingsUpdate.Kind.PROFILE, settings.profile));
            render(new SettingsUpdate(SettingsUpdate.Kind.OPTION_ENABLED, settings.showAppUpdate));
            // Exactly one of the two mode updates is rendered, chosen by the demo flag; neither
            // carries a value.
            render(new SettingsUpdate(settings.demo ? SettingsUpdate.Kind.DEMO_MODE : SettingsUpdate.Kind.PROD_MODE, null));
        });
    }
}
