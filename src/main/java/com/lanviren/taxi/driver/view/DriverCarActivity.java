package com.lanviren.taxi.driver.view;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The driver's car screen; it keeps the car options the driver ticked.
 */
public class DriverCarActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
    public boolean[] selectedOptions;
}
