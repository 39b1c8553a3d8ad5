package com.lanviren.taxi.driver.view;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The driver's personal-info form, which a new driver fills in to register.
 */
public class UserInfoActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
}
