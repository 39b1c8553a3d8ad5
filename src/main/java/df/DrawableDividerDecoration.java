/*
 * Divider for a vertical list whose drawable comes from a resource id, resolved once with the
 * given context.
 */
package df;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider between the rows of a vertical list, drawn with the given drawable.
 */
public class DrawableDividerDecoration extends DividerItemDecoration {
    public DrawableDividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        // Replaces the theme's default divider with this drawable.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
