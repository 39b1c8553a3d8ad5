/*
 * Gives the paged list the balance title and a load-more listener built from this activity.
 */
package com.lanviren.taxi.newdriver.view.account;

import android.os.Bundle;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import app.balance.BalancePresenter;
import app.balance.BalanceView;
import app.core.FunctionAdapter;
import movi.taxi.club.conductor.R;

/**
 * The driver's balance: the balance entries, a page at a time; reaching the end of the list asks
 * for the entries after those listed.
 */
public class DriverTransactionHistoryActivity extends PagedListActivity<BalancePresenter> implements BalanceView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.balance_title);
    }

    @Override
    public UltimateRecyclerView.OnLoadMoreListener loadMoreListener() {
        // Replaces the base listener, which sends the row count to loadMoreRequests; the list
        // hands its end-reached calls to this adapter instead.
        return new FunctionAdapter(this);
    }
}
