/*
 * Builds its one vertical list in code rather than from a layout and replaces all its rows on each
 * setItems call. Taps are reported to the presenter's listener by row index, and so is back.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.profile.DurationView;
import base.BaseActivity;
import util.Pair;

/**
 * The preset time estimates of an offer (DurationPresenter), one row each, the custom one last.
 */
public class DurationActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, DurationView.Listener> implements DurationView {
    public LinearLayout items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new LinearLayout(this);
        items.setOrientation(LinearLayout.VERTICAL);
        setContentView(items);
    }

    @Override
    public void setItems(List<Pair<String, String>> rows) {
        items.removeAllViews();
        for (int i = 0; i < rows.size(); i++) {
            Pair<String, String> row = rows.get(i);
            TextView item = new TextView(this);
            // A row with no first part shows only the second: ("15", "min") shows "15 min" and
            // (null, "custom") shows "custom".
            item.setText(row.first == null ? row.second : row.first + " " + row.second);
            // A per-row copy of i, since the lambda needs an effectively final value.
            int index = i;
            item.setOnClickListener(v -> getCallback().onItemClicked(index));
            items.addView(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen itself; the listener handles it.
        getCallback().onBackClicked();
    }
}
