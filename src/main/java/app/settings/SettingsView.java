/*
 * Contract between the settings presenter and its view: setters the presenter calls to show state,
 * and SettingsActions the view calls back on exit, on choosing an operation, or on toggling
 * app-update display. Environment lists the two modes shown.
 */
package app.settings;

import java.util.List;

import viewstate.StateView;

import operations.Operation;

import app.base.ActivityContract;

public interface SettingsView extends ActivityContract, StateView {

    interface SettingsActions extends ActivityContract.ActivityComponent<SettingsView> {
        void onExit();

        void onOperationChosen(Operation operation);

        void onShowAppUpdateChanged(boolean z);
    }

    void setDebugEnabled(boolean z);

    void setEnvironment(Environment environment);

    void setHeader(String str, String str2);

    void setItems(List<Operation> list);

    void setOptionEnabled(boolean z);

    void setProfile(String str);

    enum Environment {
        DEMO_MODE_ENABLED,
        PROD_MODE_ENABLED
    }
}
