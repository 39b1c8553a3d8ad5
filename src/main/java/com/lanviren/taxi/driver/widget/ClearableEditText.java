/*
 * Attaches ClearIconTextWatcher at construction to drive setClearIconVisible; onTouchEvent reads
 * the end drawable back to find where the icon can be tapped.
 */
package com.lanviren.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.wallet.ClearIconTextWatcher;

import movi.taxi.club.conductor.R;

/**
 * A text field with a clear icon at its end, shown while it holds text (see ClearIconTextWatcher).
 */
public class ClearableEditText extends AppCompatEditText {
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new ClearIconTextWatcher(this));
    }

    public void setClearIconVisible(boolean visible) {
        // Only the end slot gets the icon, and resource 0 removes it; the start, top and bottom
        // slots are always left empty.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, visible ? R.drawable.ic_clear_text : 0, 0);
    }

    /** A tap on the clear icon clears the text. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawablesRelative()[2];
        // Index 2 is the end slot, and it is null while the icon is hidden. A release counts when
        // x lies within the icon's width inside the end padding: for width 300, padding 16 and an
        // icon 24 wide, x must be at least 260.
        if (icon != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - icon.getIntrinsicWidth()) {
            setText("");
            // Consuming the release keeps the EditText from handling the same tap as well.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
