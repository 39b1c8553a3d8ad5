/*
 * onCreate builds the settings layout and wires the show-update switch. The presenter is attached
 * in onPostCreate and detached in onDestroy, and between those it fills the screen through the
 * SettingsView setters. The driver's choices go back as presenter calls: the switch state, a
 * chosen operation and, through the exit consumer, back.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ActionConsumer;
import app.settings.SettingsPresenter;
import app.settings.SettingsView;
import base.BaseActivity;
import helpers.ActivityUtils;
import layout.LayoutSetter;
import movi.taxi.club.conductor.R;
import operations.Operation;

/**
 * The app settings screen, opened from the settings list: header, debug flag, operations, profile,
 * the show-app-update option and the environment; its presenter is attached while it lives, and
 * back is the exit.
 */
public class DriverAppSettingsActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, SettingsPresenter>
        implements SettingsView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.driver_app_settings);
        ActivityUtils.setUp(this);
        LayoutSetter.setHomeVisible(this, true);
        // isChecked is read after the click, so it already holds the switch's new state.
        findViewById(R.id.settings_show_update).setOnClickListener(
                v -> callback.onShowAppUpdateChanged(((CompoundButton) v).isChecked()));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The presenter is attached only after onCreate has finished, so the views its setters
        // fill already exist.
        callback.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter lets go of the view before the activity is torn down.
        callback.detachView(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen itself, and with no presenter nothing happens.
        presenter().ifPresent(ActionConsumer.onExitConsumer);
    }

    public void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setHeader(String title, String subtitle) {
        show(R.id.settings_title, title);
        show(R.id.settings_subtitle, subtitle);
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        findViewById(R.id.settings_debug).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setItems(List<Operation> operations) {
        LinearLayout list = findViewById(R.id.settings_operations);
        // The list is rebuilt from scratch on each call, and a null list leaves it empty; each
        // button keeps its own operation for the click.
        list.removeAllViews();
        for (Operation operation : operations != null ? operations : List.<Operation>of()) {
            Button button = new Button(this);
            button.setText(operation.name);
            button.setOnClickListener(v -> callback.onOperationChosen(operation));
            list.addView(button);
        }
    }

    @Override
    public void setProfile(String profile) {
        show(R.id.settings_profile, profile);
    }

    /**
     * setChecked does not fire the click listener wired in onCreate, so a state set by the
     * presenter is not sent back to it.
     */
    @Override
    public void setOptionEnabled(boolean enabled) {
        ((CompoundButton) findViewById(R.id.settings_show_update)).setChecked(enabled);
    }

    @Override
    public void setEnvironment(Environment environment) {
        // A null environment clears the text. DEMO_MODE_ENABLED shows the demo label, and any
        // other value shows the production one.
        show(R.id.settings_environment, environment == null ? null
                : getString(environment == Environment.DEMO_MODE_ENABLED ? R.string.settings_demo : R.string.settings_prod));
    }
}
