package com.lanviren.taxi.driver.view;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The screen where the driver adds a credit card.
 */
public class AddCreditCardActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
    public static final int INIT_MARKER = 0;
}
