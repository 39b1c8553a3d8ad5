package com.lanviren.taxi.driver.view;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The driver's sign-in screen.
 */
public class AuthActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
    public static final int INIT_MARKER = 0;
}
