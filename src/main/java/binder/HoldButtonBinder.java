/*
 * Turns a view into a hold-to-act control. The touch listener set in the constructor runs
 * holdAction when a finger goes down, and calls holdListener when the finger lifts or the gesture
 * is cancelled. Both fields are read on each event, so they can be set or replaced after
 * construction.
 */
package binder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import widget.ViewBinder;

/**
 * A button that acts while held: a press runs holdAction, a release (or a cancelled touch)
 * reaches holdListener.
 */
public class HoldButtonBinder<V extends View> extends ViewBinder<V> {
    public Runnable holdAction;
    public View.OnClickListener holdListener;

    @SuppressLint("ClickableViewAccessibility")
    public HoldButtonBinder(Activity activity, int id) {
        super(activity, id);
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && holdAction != null) {
                holdAction.run();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && holdListener != null) {
                holdListener.onClick(v);
            }
            // Returning true consumes every event. The view's own click handling therefore never
            // runs. Claiming ACTION_DOWN this way is also what lets the view receive the later UP
            // or CANCEL.
            return true;
        });
    }
}
