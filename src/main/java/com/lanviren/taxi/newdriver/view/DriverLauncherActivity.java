/*
 * Builds a LaunchController from the shared factory, with this activity as both its context and
 * its launch listener, and starts it. When the controller reports the launch, the activity opens
 * the controller's first screen and finishes.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Intent;
import android.os.Bundle;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.MultiFunction;
import app.launch.LaunchController;
import app.launch.LaunchSetup;
import base.BaseActivity;

/**
 * The driver app's launcher screen: it launches the app and then opens the driver's first screen.
 */
public class DriverLauncherActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> implements LaunchSetup.Listener {
    public LaunchController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = (LaunchController) MultiFunction.LAUNCH_CONTROLLER_FACTORY.apply(this, new LaunchSetup.Options(), this);
        controller.start();
    }

    /** Opens the first screen and leaves the launcher. */
    @Override
    public void onLaunched() {
        startActivity(new Intent(this, controller.firstScreen()));
        // Finishing keeps the launcher out of the back stack, so back from the first screen does
        // not return here.
        finish();
    }
}
