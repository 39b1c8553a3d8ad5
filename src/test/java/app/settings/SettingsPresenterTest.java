package app.settings;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.screen.ScreenArgs;
import io.reactivex.observers.TestObserver;
import operations.Operation;
import uievents.SettingsEvent;
import updates.SettingsUpdate;

public class SettingsPresenterTest {
    /** Records what the presenter puts on the view. */
    static class RecordingView implements SettingsView {
        final List<String> calls = new ArrayList<>();

        public void setDebugEnabled(boolean z) {
            calls.add("debug " + z);
        }

        public void setEnvironment(Environment environment) {
            calls.add("environment " + environment);
        }

        public void setHeader(String str, String str2) {
            calls.add("header " + str + "/" + str2);
        }

        public void setItems(List<Operation> list) {
            calls.add("items " + (list == null ? null : list.size()));
        }

        public void setOptionEnabled(boolean z) {
            calls.add("option " + z);
        }

        public void setProfile(String str) {
            calls.add("profile " + str);
        }
    }

    private final SettingsPresenter presenter = new SettingsPresenter(new ScreenArgs(), () -> { });

    @Test
    public void statesRenderedBeforeAttachAreReplayedAndLaterOnesBound() {
        presenter.render(new SettingsUpdate(SettingsUpdate.Kind.HEADER, new SettingsUpdate.Header(() -> "Settings", null)));
        presenter.render(new SettingsUpdate(SettingsUpdate.Kind.PROFILE, "Ann"));
        RecordingView view = new RecordingView();
        presenter.attachView(view);
        assertEquals(List.of("header Settings/null", "debug false", "items null", "profile Ann", "option false",
                "environment null"), view.calls);

        view.calls.clear();
        presenter.render(new SettingsUpdate(SettingsUpdate.Kind.ITEMS, Collections.singletonList(new Operation())));
        presenter.render(new SettingsUpdate(SettingsUpdate.Kind.DEMO_MODE, null));
        presenter.render(new SettingsUpdate(SettingsUpdate.Kind.OPTION_ENABLED, true));
        assertEquals(List.of("items 1", "environment DEMO_MODE_ENABLED", "option true"), view.calls);
    }

    @Test
    public void viewActionsBecomeEvents() {
        TestObserver<Object> events = presenter.events.test();
        presenter.onShowAppUpdateChanged(true);
        presenter.onExit();

        SettingsEvent first = (SettingsEvent) events.values().get(0);
        assertEquals(SettingsEvent.Type.AVAILABLE_SHOW_APP_UPDATE, first.type);
        assertEquals(Boolean.TRUE, first.payload);
        assertEquals(SettingsEvent.Type.EXIT, ((SettingsEvent) events.values().get(1)).type);
    }
}
