/*
 * Moves a panel view between two Y positions, either instantly or with a view animation, and keeps
 * an expanded flag in step with the last move. expand and collapse set the flag before moving.
 * Taps flip the flag and then report the new state.
 */
package qf;

import android.app.Activity;
import android.view.View;

import ud.PanelBinding;
import widget.ViewBinder;

/**
 * Binds a sliding panel: expand() and collapse() move the view to getExpandedY() or
 * getCollapsedY(), sliding over the duration when animated; a tap on the view switches it and
 * tells the listener.
 */
public class PanelBinder<V extends View> extends ViewBinder<V> implements PanelBinding {
    public boolean animated;
    public final long duration;
    /**
     * Starts false and is written only by expand and collapse, so taps and calls from code share
     * it.
     */
    public boolean expanded;

    public PanelBinder(V view, boolean animated, long duration) {
        super(view);
        this.animated = animated;
        this.duration = duration;
    }

    public PanelBinder(Activity activity, int id, boolean animated, long duration) {
        this(activity.<V>findViewById(id), animated, duration);
    }

    @Override
    public void expand() {
        expanded = true;
        moveTo(true);
    }

    @Override
    public void collapse() {
        expanded = false;
        moveTo(false);
    }

    /** Moves the view to its expanded or collapsed position. */
    public void moveTo(boolean expanded) {
        // The targets are read at every move, so they follow the view's current layout.
        float y = expanded ? getExpandedY() : getCollapsedY();
        if (animated) {
            // ViewPropertyAnimator starts on its own, with no start() call.
            view.animate().y(y).setDuration(duration);
        } else {
            view.setY(y);
        }
    }

    public float getExpandedY() {
        return view.getTop();
    }

    public float getCollapsedY() {
        return view.getTop();
    }

    @Override
    public void onStateChange(PanelListener listener) {
        // A null listener removes the click handler; otherwise the listener hears the new flag
        // after the move has begun.
        view.setOnClickListener(listener == null ? null : v -> {
            if (expanded) {
                collapse();
            } else {
                expand();
            }
            listener.onExpandedChanged(expanded);
        });
    }
}
