/*
 * Builds the time-input screen in code and passes the driver's input to its callback. Each edit of
 * the minutes field goes to onTimeChanged as text, the set button goes to onSetTimeClicked, and
 * back goes to onBackClicked. The callback drives the screen in return through setTimeDimension,
 * setButtonEnabled and setTimeText. The views exist only after onCreate, so those setters must not
 * run before it.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.profile.TimeInputView;
import base.BaseActivity;
import movi.taxi.club.conductor.R;

/**
 * The custom time estimate of an offer (TimeInputPresenter): the minutes, their unit and the button
 * that sets them.
 */
public class TimeInputActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, TimeInputView.Listener> implements TimeInputView {
    public EditText time;
    public TextView dimension;
    public Button setButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        time = new EditText(this);
        // Numeric input only, so the callback gets digits, though it can still get an empty
        // string.
        time.setInputType(InputType.TYPE_CLASS_NUMBER);
        dimension = new TextView(this);
        setButton = new Button(this);
        setButton.setText(R.string.time_input_set);
        layout.addView(time);
        layout.addView(dimension);
        layout.addView(setButton);
        setContentView(layout);
        time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Fires on every change, including those made by setTimeText, so the callback also
                // hears the text it set itself. An emptied field reports an empty string.
                getCallback().onTimeChanged(text.toString());
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        setButton.setOnClickListener(v -> getCallback().onSetTimeClicked());
    }

    @Override
    public void setTimeDimension(String unit) {
        dimension.setText(unit);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        setButton.setEnabled(enabled);
    }

    @Override
    public void setTimeText(String text) {
        time.setText(text);
        // Puts the cursor after the last character so that typing appends; setting "15", for
        // example, places it at 2.
        time.setSelection(text.length());
    }

    @Override
    public void onBackPressed() {
        // super isn't called, so back doesn't finish the activity by itself; closing is left to
        // the callback.
        getCallback().onBackClicked();
    }
}
