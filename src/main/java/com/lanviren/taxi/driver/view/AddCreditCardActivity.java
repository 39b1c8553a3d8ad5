/*
 * The card-entry screen. onCreate sets the layout, runs the shared activity setup and shows the
 * home button, then wires the add button. text reads a field's current content by view id. The add
 * click reaches the app through a FunctionAdapter built on this activity, not through a direct
 * presenter call.
 */
package com.lanviren.taxi.driver.view;

import android.os.Bundle;
import android.widget.EditText;

import app.core.FunctionAdapter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.wallet.AddCardPresenter;
import base.BaseActivity;
import helpers.ActivityUtils;
import layout.LayoutSetter;
import movi.taxi.club.conductor.R;

/**
 * The screen where the driver adds a credit card: its number, expiry and holder's name; the add
 * button hands them to the presenter, which goes on to the wallet.
 */
public class AddCreditCardActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, AddCardPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.add_credit_card);
        ActivityUtils.setUp(this);
        LayoutSetter.setHomeVisible(this, true);
        // A new FunctionAdapter is made on each click and openScreen is called on it; the fields
        // are not read at this point.
        findViewById(R.id.card_add).setOnClickListener(v -> new FunctionAdapter(this).openScreen());
    }

    /** The text the driver typed in the field. */
    public String text(int id) {
        // The id must name an EditText on this layout, or the cast fails; an empty field gives an
        // empty string.
        return ((EditText) findViewById(id)).getText().toString();
    }
}
