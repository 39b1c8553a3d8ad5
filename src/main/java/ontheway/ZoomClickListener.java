/*
 * Cancels a repeating zoom by taking its runnable off the activity's handler.
 */
package ontheway;

import android.view.View;

import com.lanviren.taxi.newdriver.view.DriverOnTheWayActivity;

/**
 * The release of a zoom button: stops the repeating zoom in (kind 0) or zoom out (kind 1).
 */
public class ZoomClickListener implements View.OnClickListener {
    public final DriverOnTheWayActivity activity;
    public final int kind;

    public ZoomClickListener(DriverOnTheWayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // removeCallbacks drops every pending post of that runnable, so the repeat stops. Kind 0
        // picks the zoom-in runnable and any other kind picks zoom out.
        activity.handler.removeCallbacks(kind == 0 ? activity.zoomInRunnable : activity.zoomOutRunnable);
    }
}
