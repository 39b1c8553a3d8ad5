package com.lanviren.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner whose items can be ticked together.
 */
public class MultiSpinner extends AppCompatSpinner {
    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told which items are ticked. */
    public interface OnSelectionListener {
        void onItemsSelected(boolean[] selected);
    }
}
