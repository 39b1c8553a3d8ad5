package com.lanviren.taxi.newdriver.view.account;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import base.BaseActivity;

/**
 * The driver's transaction history; reaching its end asks for the transactions after those
 * listed.
 */
public class DriverTransactionHistoryActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> {
    public int requestedFrom;

    public void loadMore(int itemsCount) {
        requestedFrom = itemsCount;
    }
}
