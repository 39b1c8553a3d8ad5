package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The bar that shows how much time is left to answer an offer.
 */
public class TimeLine extends View {
    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
