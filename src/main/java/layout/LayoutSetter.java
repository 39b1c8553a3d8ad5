package layout;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import movi.taxi.club.conductor.R;

/**
 * Sets a screen's layout and the parts of it that every screen has.
 */
public final class LayoutSetter {
    private LayoutSetter() {
    }

    public static void setLayout(Activity activity, int layoutRes) {
        activity.setContentView(layoutRes);
    }

    /** Shows the drawable as the navigation icon of the layout's R.id.toolbar. */
    public static void setNavigationIcon(Activity activity, int drawableRes) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, drawableRes));
    }
}
