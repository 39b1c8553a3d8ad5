/*
 * Adapts Animation.AnimationListener to one Runnable: the start and repeat callbacks do nothing,
 * and the action runs once on every end callback, with the Animation itself ignored.
 */
package ui;

import android.view.animation.Animation;

/**
 * Runs the action when the animation ends.
 */
public class AnimationEndListener implements Animation.AnimationListener {
    public final Runnable action;

    public AnimationEndListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        action.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
