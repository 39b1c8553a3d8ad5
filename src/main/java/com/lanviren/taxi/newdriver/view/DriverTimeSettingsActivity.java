/*
 * The presenter drives the screen through the ProfileEditorView setters: the progress view, the
 * message, the two time-zone texts, the ticking exact time and which buttons show. OK and verify
 * again go back as presenter calls. Only setExactCurrentTime changes threads; the other setters
 * touch the views directly.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.profile.ProfileEditorView;
import app.profile.TimeSettingsScreen;
import base.BaseActivity;
import movi.taxi.club.conductor.R;

/**
 * The clock check: whether the phone's time and time zone agree with the server's clock and the
 * driver's time zone, with the exact time; OK closes it, verify again asks the server again.
 */
public class DriverTimeSettingsActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, TimeSettingsScreen> implements ProfileEditorView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_time_settings);
        findViewById(R.id.time_ok).setOnClickListener(v -> callback.onOkClicked());
        findViewById(R.id.time_verify).setOnClickListener(v -> callback.onVerifyAgainClicked());
    }

    public void show(int id, boolean visible) {
        // Hidden views use GONE, so they take no space and the rest of the layout closes up.
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setWorking(boolean working) {
        // The progress view shows while working is true and hides when it is false.
        show(R.id.time_progress, working);
    }

    @Override
    public void setMessage(String message) {
        text(R.id.time_message, message);
    }

    @Override
    public void setIncorrectTimezone(String text) {
        text(R.id.time_incorrect_zone, text);
    }

    @Override
    public void setCorrectTimezone(String text) {
        text(R.id.time_correct_zone, text);
    }

    /** The exact time ticks on the presenter's clock thread; it is shown on the screen's. */
    @Override
    public void setExactCurrentTime(String text) {
        // runOnUiThread runs the update at once when already on the main thread and otherwise
        // posts it there, because Android lets only that thread change views.
        runOnUiThread(() -> text(R.id.time_exact, text));
    }

    @Override
    public void setOkButtonVisible(boolean visible) {
        show(R.id.time_ok, visible);
    }

    @Override
    public void setVerifyAgainButtonVisible(boolean visible) {
        show(R.id.time_verify, visible);
    }

    /** The profile editor's members that nothing calls on the clock check. */
    @Override
    public void setNameText(String name) {
    }

    @Override
    public void setTitleText(String value) {
    }

    @Override
    public void setSubtitleText(String value) {
    }

    @Override
    public void setHintText(String value) {
    }

    @Override
    public void setNameEnabled(boolean enabled) {
    }

    @Override
    public void setDateEnabled(boolean enabled) {
    }

    @Override
    public void setTimeEnabled(boolean enabled) {
    }
}
