package fi;

import android.app.Activity;
import android.graphics.Color;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cg.Badges;

/**
 * Shows the screen's title as a badge in the action bar (in place of its logo).
 */
public class ActionBarTitleBinder extends Badges {
    public ActionBarTitleBinder(Activity activity) {
        badgeDrawable.paint.setColor(Color.WHITE);
        badgeDrawable.paint.setTextSize(18 * activity.getResources().getDisplayMetrics().scaledDensity);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setLogo(badgeDrawable);
            actionBar.setDisplayUseLogoEnabled(true);
        }
    }
}
