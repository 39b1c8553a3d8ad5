/*
 * Presenter for a settings screen that turns SettingsUpdate states into view calls and view
 * actions into SettingsEvents. Each render stores the new value in the shared ViewStateUpdater
 * and, when a view is present, pushes it at once through a binder. The ViewStateUpdater is added
 * to the inherited attachers, and its attach replays every stored value onto a view. User actions
 * are emitted on the inherited events stream.
 */
package app.settings;

import java.util.List;
import java.util.function.Supplier;

import presenters.BasePresenter;

import operations.Operation;

import listbinding.ItemsBinder;

import uievents.SettingsEvent;

import attach.ViewAttacher;

import updates.SettingsUpdate;

import binders.BooleanBinder;
import binders.EnvironmentBinder;
import binders.StringBinder;

import app.base.ActivityContract;

import app.screen.ScreenArgs;
import app.screen.ScreenState;

import headerbinding.HeaderBinder;

public class SettingsPresenter extends BasePresenter implements SettingsView.SettingsActions {
    /**
     * One instance, written by render and read by attach.
     */
    public final ViewStateUpdater state = new ViewStateUpdater();

    /**
     * Holds the last rendered value of each setting; fields stay null or false until the matching
     * update arrives.
     */
    public class ViewStateUpdater implements ViewAttacher {
        public Supplier<String> title;
        public Supplier<String> subtitle;
        public boolean debugEnabled;
        public List<Operation> items;
        public String profile;
        public boolean optionEnabled;
        public SettingsView.Environment environment;

        /**
         * Private, so only the enclosing presenter creates it.
         */
        private ViewStateUpdater() {
        }

        @Override
        public void attach(Object o) {
            // Any object that is not a SettingsView makes this cast throw ClassCastException.
            SettingsView settingsView = (SettingsView) o;
            Supplier<String> supplier = this.title;
            // A missing supplier gives null for that text instead of skipping setHeader, so the
            // header is always set, possibly to nulls.
            String str = null;
            String str2 = supplier != null ? supplier.get() : null;
            Supplier<String> supplier2 = this.subtitle;
            if (supplier2 != null) {
                str = supplier2.get();
            }
            settingsView.setHeader(str2, str);
            // All six setters run on each attach, including for values never rendered, so the view
            // can receive null items, profile or environment.
            settingsView.setDebugEnabled(this.debugEnabled);
            settingsView.setItems(this.items);
            settingsView.setProfile(this.profile);
            settingsView.setOptionEnabled(this.optionEnabled);
            settingsView.setEnvironment(this.environment);
        }

        @Override
        public void detach(Object o) {
        }
    }

    public SettingsPresenter(ScreenArgs screenArgs, ActivityContract.ActivityComponent activityComponent) {
        super(screenArgs, activityComponent);
        attachers.add(this.state);
    }

    @Override
    public void render(ScreenState screenState) {
        // The payload's type depends on the kind: a Header for ordinal 0, a Boolean for 1 and 4, a
        // List for 2 and a String for 3.
        SettingsUpdate.Kind kind = (SettingsUpdate.Kind) ((SettingsUpdate) screenState).kind;
        Object obj = ((SettingsUpdate) screenState).payload;
        // Cases follow the declaration order of SettingsUpdate.Kind, so reordering its constants
        // changes which branch runs; any other ordinal is ignored.
        switch (kind.ordinal()) {
            case 0:
                SettingsUpdate.Header header = (SettingsUpdate.Header) obj;
                Supplier<String> supplier = header.title;
                Supplier<String> supplier2 = header.subtitle;
                this.state.title = supplier;
                this.state.subtitle = supplier2;
                // ifPresent applies the binder only when a view is present; otherwise the stored
                // value reaches the view on attach.
                currentView().ifPresent(new HeaderBinder(supplier, supplier2));
                return;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.state.debugEnabled = booleanValue;
                currentView().ifPresent(new BooleanBinder(booleanValue, 8));
                return;
            case 2:
                List list = (List) obj;
                this.state.items = list;
                currentView().ifPresent(new ItemsBinder(list, 1));
                return;
            case 3:
                String str = (String) obj;
                this.state.profile = str;
                currentView().ifPresent(new StringBinder(str, 6));
                return;
            case 4:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.state.optionEnabled = booleanValue2;
                currentView().ifPresent(new BooleanBinder(booleanValue2, 9));
                return;
            case 5:
                // Ordinals 5 and 6 ignore the payload: the kind alone fixes the environment, demo
                // for 5 and production for 6.
                SettingsView.Environment environment = SettingsView.Environment.DEMO_MODE_ENABLED;
                this.state.environment = environment;
                currentView().ifPresent(new EnvironmentBinder(environment));
                return;
            case 6:
                SettingsView.Environment environment2 = SettingsView.Environment.PROD_MODE_ENABLED;
                this.state.environment = environment2;
                currentView().ifPresent(new EnvironmentBinder(environment2));
                return;
            default:
                return;
        }
    }

    @Override
    public void onExit() {
        // Actions only emit events; the presenter changes no state here.
        this.events.onNext(new SettingsEvent(SettingsEvent.Type.EXIT));
    }

    @Override
    public void onOperationChosen(Operation operation) {
        this.events.onNext(new SettingsEvent(SettingsEvent.Type.PROCESS_CHOSEN_OPERATION, operation));
    }

    @Override
    public void onShowAppUpdateChanged(boolean z) {
        // The flag is boxed to travel as the event's payload.
        this.events.onNext(new SettingsEvent(SettingsEvent.Type.AVAILABLE_SHOW_APP_UPDATE, Boolean.valueOf(z)));
    }
}
