/*
 * The sign-in screen. Its one Google sign-in button passes this activity's callback to
 * ActionConsumer's shared Google sign-in consumer, which carries out the sign-in.
 */
package com.lanviren.taxi.driver.view;

import android.os.Bundle;

import app.auth.AuthPresenter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ActionConsumer;
import base.BaseActivity;
import movi.taxi.club.conductor.R;

/**
 * The driver's sign-in screen: its button signs the driver in with Google.
 */
public class AuthActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, AuthPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth);
        // callback is read when the button is clicked, not at creation, so it may be set after
        // onCreate.
        findViewById(R.id.google_sign_in_button).setOnClickListener(v -> ActionConsumer.onGoogleSignInConsumer.accept(callback));
    }
}
