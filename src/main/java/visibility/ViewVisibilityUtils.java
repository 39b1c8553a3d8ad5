/*
 * Not instantiable; setVisible uses GONE rather than INVISIBLE, so a hidden view takes no layout
 * space.
 */
package visibility;

import android.view.View;

/**
 * Shows (VISIBLE) or hides (GONE) a view.
 */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
