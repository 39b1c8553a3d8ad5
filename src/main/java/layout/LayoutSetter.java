/*
 * Static helpers for a screen's layout: the content view, the toolbar's navigation icon and the up
 * button. setNavigationIcon needs R.id.toolbar in the current layout, so setLayout has to run
 * first. setHomeVisible needs a support action bar, such as the one ActivityUtils.setUp installs.
 */
package layout;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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

    /** Shows or hides the action bar's home (up) button. */
    public static void setHomeVisible(Activity activity, boolean visible) {
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // The support action bar is null until one is set, and the call is skipped in that case.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible);
        }
    }
}
