/*
 * Holds one BadgeDrawable that draws a single line of text with its paint. Both the text and the
 * paint are public and set from outside, and nothing is drawn while the text is null.
 */
package cg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The title badge of a screen: a drawable that draws a text.
 */
public class Badges {
    public final BadgeDrawable badgeDrawable = new BadgeDrawable();

    /** Draws its text, vertically centred in its bounds. */
    public static class BadgeDrawable extends Drawable {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public String text;

        @Override
        public void draw(Canvas canvas) {
            if (text != null) {
                // Ascent is negative and descent positive, so this puts the text's middle on the
                // centre line. E.g. centre 20, ascent -12 and descent 4 give y = 20 - (-8)/2 = 24.
                float y = getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2;
                // The text starts at the left bound, with no padding.
                canvas.drawText(text, getBounds().left, y, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the glyphs are painted and the rest of the
            // bounds stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
