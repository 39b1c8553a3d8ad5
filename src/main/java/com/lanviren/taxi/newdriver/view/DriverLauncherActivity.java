package com.lanviren.taxi.newdriver.view;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The driver app's launcher screen.
 */
public class DriverLauncherActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
    public static final int INIT_MARKER = 0;
}
