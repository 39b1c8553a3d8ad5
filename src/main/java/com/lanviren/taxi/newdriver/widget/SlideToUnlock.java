/*
 * A seek bar that works as a swipe confirmation. It listens to its own tracking, and a release at
 * the maximum performs a click, so the action set with setOnClickListener runs. Whatever the
 * release point, progress goes back to zero. Text set with setTextOn is centred over the track on
 * each draw.
 */
package com.lanviren.taxi.newdriver.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A slider the driver drags to its end to confirm an action: reaching the end clicks the view,
 * and the thumb goes back to the start. Its text is drawn over the track.
 */
public class SlideToUnlock extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String textOn;

    public SlideToUnlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16 scaled pixels, converted with the display's font scale so the size follows the user's
        // text size setting.
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setOnSeekBarChangeListener(this);
    }

    public void setTextOn(String text) {
        textOn = text;
        // Redraws so that the new text shows.
        invalidate();
    }

    /** Colours the track and the thumb. */
    public void setColorOn(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
        setThumbTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textOn != null) {
            // Baseline that centres the text vertically, given that ascent is negative; with
            // height 100, ascent -15 and descent 4 it is (100 + 15 - 4) / 2 = 55.5.
            float y = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(textOn, getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only a release at the very end confirms; stopping at max minus one doesn't click.
        if (getProgress() == getMax()) {
            performClick();
        }
        // Always resets, so the slider starts over both after a confirm and after a short drag.
        setProgress(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
