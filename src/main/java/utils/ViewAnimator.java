/*
 * setUpExpandable makes a view's parent animate layout changes around it; animate fades a view in
 * or out, or switches it at once when the screen is not started.
 */
package utils;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import com.lanviren.core.log.Logger;

import logging.LogFactory;

/**
 * Animated showing and hiding of views.
 */
public final class ViewAnimator {
    public static final Logger logger = LogFactory.getLogger(ViewAnimator.class);

    private ViewAnimator() {
    }

    /**
     * Prepares a view that expands and collapses: it starts collapsed, and its parent moves the
     * views around it over the given duration.
     */
    public static void setUpExpandable(View view, int duration) {
        LayoutTransition transition = new LayoutTransition();
        // CHANGING is off by default; enabling it also animates siblings when a child changes
        // size, not only when one is added or removed.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(duration);
        ((ViewGroup) view.getParent()).setLayoutTransition(transition);
        view.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the view: fading over duration ms while the screen is started, at once
     * otherwise.
     */
    public static void animate(View view, boolean visible, boolean started, int duration) {
        // Stops any running fade first; a cancelled fade skips its end action, so it cannot hide a
        // view that was just shown.
        view.animate().cancel();
        if (!started) {
            // An interrupted fade may have left alpha partway.
            view.setAlpha(1f);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (visible) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration);
        } else {
            view.animate().alpha(0f).setDuration(duration).withEndAction(() -> view.setVisibility(View.GONE));
        }
    }
}
