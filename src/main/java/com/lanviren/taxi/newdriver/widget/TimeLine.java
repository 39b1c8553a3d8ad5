/*
 * A plain view that draws nothing of its own and only passes its layout attributes on.
 */
package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The time line of an offer: the bar that shows how long is left to take it.
 */
public class TimeLine extends View {
    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
