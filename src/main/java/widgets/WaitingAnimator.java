/*
 * Owns at most one ValueAnimator; callers set the public fields, then call update, which starts
 * the pulse when all conditions hold and cancels it otherwise.
 */
package widgets;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * Pulses the target text between two colours while it is visible and the screen is started.
 */
public class WaitingAnimator {
    public int firstColor;
    public int secondColor;
    public View targetView;
    public boolean visible;
    public boolean started;
    public ValueAnimator animator;

    public void update() {
        boolean run = visible && started && targetView instanceof TextView;
        if (run && animator == null) {
            TextView text = (TextView) targetView;
            // ArgbEvaluator blends the colours channel by channel; each 800 ms run reverses,
            // forever.
            animator = ValueAnimator.ofObject(new ArgbEvaluator(), firstColor, secondColor);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> text.setTextColor((Integer) a.getAnimatedValue()));
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            // Cleared so a later update builds a fresh animator from the fields then current.
            animator = null;
        }
    }
}
