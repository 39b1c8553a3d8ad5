/*
 * Keeps the items and their ticks in fields and shows a comma-joined summary of the ticked items
 * as the spinner's single entry. A click edits a copy of the ticks in a dialog; OK writes the copy
 * back through setItems and then tells the listener.
 */
package com.lanviren.taxi.driver.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner whose items can be ticked together: a click shows them with their ticks, and the
 * ticks the driver confirms reach the listener. It shows the ticked items.
 */
public class MultiSpinner extends AppCompatSpinner {
    /**
     * Empty until setItems is called, so a click before then shows an empty dialog.
     */
    public String[] items = {};
    public boolean[] selected = {};
    public OnSelectionListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * selected must be at least as long as items. Items A, B, C with ticks true, false, true give
     * "A, C", and no ticks at all give an empty entry.
     */
    public void setItems(String[] items, boolean[] selected, OnSelectionListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            ticked.append(selected[i] ? (ticked.length() > 0 ? ", " : "") + items[i] : "");
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, new String[]{ticked.toString()}));
    }

    @Override
    public boolean performClick() {
        // A copy, so ticks changed in a dismissed dialog leave selected as it was.
        boolean[] ticks = selected.clone();
        new AlertDialog.Builder(getContext()).setMultiChoiceItems(items, ticks, (d, i, ticked) -> ticks[i] = ticked)
                .setPositiveButton(android.R.string.ok, (d, i) -> {
                    setItems(items, ticks, listener);
                    listener.onItemsSelected(ticks);
                }).show();
        // super is not called, so the spinner's own dropdown never opens.
        return true;
    }

    /** Told which items are ticked. */
    public interface OnSelectionListener {
        void onItemsSelected(boolean[] selected);
    }
}
