package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The slider the driver swipes to confirm an action, showing its caption.
 */
public class SlideToUnlock extends AppCompatTextView {
    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextOn(String text) {
        setText(text);
    }
}
