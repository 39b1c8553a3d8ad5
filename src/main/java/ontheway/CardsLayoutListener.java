/*
 * Runs on every layout pass of the view it listens to, whether or not that view's height changed.
 */
package ontheway;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

/**
 * Keeps the map's content clear of the trip cards over its bottom: pads the map by their height
 * each time they are laid out.
 */
public class CardsLayoutListener implements View.OnLayoutChangeListener {
    public final DriverOnTheWayActivity activity;

    public CardsLayoutListener(DriverOnTheWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // bottom - top is the view's new height; for example, top 1200 and bottom 1600 give 400 px
        // of bottom padding. The padding is set inside requestMap's callback, which reads
        // mapFragment.map.
        activity.mapFragment.requestMap(map -> activity.mapFragment.map.setPadding(0, 0, 0, bottom - top));
    }
}
