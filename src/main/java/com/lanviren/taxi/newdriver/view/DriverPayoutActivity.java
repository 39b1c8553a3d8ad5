/*
 * Builds one EditText row for each record in the presenter's displayOrder and keeps each row's
 * binder in rows under its record id, so notifyItemChanged can refill a single row later. Row
 * edits, the edit button and back all go to the presenter. It answers through the EditableView
 * methods, which relabel the buttons, set the status and ask for a refresh.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.model.DriverRecord;
import app.profile.EditableView;
import app.profile.PayoutPresenter;
import base.BaseActivity;
import binder.FieldBinder;
import movi.taxi.club.conductor.R;

/**
 * The driver's payout records: a row each, edited after the edit button (an approved payout asks
 * first) and saved; back (or cancel while editing) and the approval status.
 */
public class DriverPayoutActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, PayoutPresenter> implements EditableView {
    /**
     * Maps a record id to its row's binder; refreshView clears and refills it.
     */
    public final Map<String, FieldBinder> rows = new HashMap<>();
    public LinearLayout records;
    public FieldBinder back;
    public FieldBinder edit;
    public FieldBinder status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_payouts);
        records = findViewById(R.id.payout_records);
        back = new FieldBinder(this, R.id.payout_back);
        // The back button goes through onBackPressed, so the key and the button both reach the
        // presenter's onBackClicked.
        back.setListener(this::onBackPressed);
        edit = new FieldBinder(this, R.id.payout_edit);
        edit.setListener(() -> callback.onToolbarButtonClicked());
        status = new FieldBinder(this, R.id.payout_status);
    }

    @Override
    public void onBackPressed() {
        callback.onBackClicked();
    }

    @Override
    public void showButtons(DismissAction dismissAction, SaveMode saveMode) {
        back.setValue(getString(dismissAction == DismissAction.CANCEL ? R.string.General_Cancel : R.string.payout_back));
        edit.setValue(getString(saveMode == SaveMode.EDIT ? R.string.payout_edit : R.string.car_save));
    }

    @Override
    public void setToolbarButtonVisible(boolean visible) {
        edit.setVisible(visible);
    }

    @Override
    public void showResult(String message, ResultKind resultKind) {
        status.setValue(message);
    }

    @Override
    public void refreshView() {
        records.removeAllViews();
        rows.clear();
        for (DriverRecord record : callback.displayOrder) {
            EditText row = new EditText(this);
            row.setHint(record.id);
            records.addView(row);
            FieldBinder field = new FieldBinder(row);
            // The binder is registered before notifyItemChanged, which fills only rows already in
            // the map. If displayOrder repeats an id, the later row replaces the earlier one here,
            // so only the later row gets refilled.
            rows.put(record.id, field);
            notifyItemChanged(record.id);
            field.setEnabled(callback.getItemEnabled(0, record));
            // Each edit is reported with the record's id and the new text.
            field.setListener(text -> callback.onItemChanged(record.id, (String) text));
        }
    }

    @Override
    public void notifyItemChanged(String id) {
        DriverRecord item = callback.items.get(id);
        if (rows.containsKey(id)) {
            // Ids without a row are ignored. A record found in items shows its value; otherwise
            // the value kept in editableValues is shown.
            rows.get(id).setValue(item != null ? item.value : callback.editableValues.get(id));
        }
    }
}
