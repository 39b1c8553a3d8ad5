/*
 * Draws a divider under every visible row of a vertical list, shifted right by inset pixels; the
 * base class still supplies the spacing between rows.
 */
package df;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows of a vertical list that starts inset pixels from the left edge.
 */
public class InsetDividerDecoration extends DividerItemDecoration {
    /**
     * In pixels and 0 by default, which draws a full-width divider.
     */
    public int inset;

    public InsetDividerDecoration(Context context) {
        super(context, VERTICAL);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no drawable there is nothing to draw.
        if (getDrawable() == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adds the row's translation so the divider moves with row animations; a bottom of 200
            // and a translation of 10.4 give 210, and a drawable 2 high then spans 208 to 210.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            getDrawable().setBounds(parent.getPaddingLeft() + inset, bottom - getDrawable().getIntrinsicHeight(),
                    parent.getWidth() - parent.getPaddingRight(), bottom);
            getDrawable().draw(canvas);
        }
    }
}
