/*
 * When run, it starts two animations that play side by side on two views. The label folds to zero
 * width over 800 ms. The button grows to 120% and shrinks back. When the fold ends, the label is
 * handed to AnimationEndAction together with 1.
 */
package navigate;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import ui.AnimationEndAction;
import ui.AnimationEndListener;

/**
 * Folds the navigate label back into its button (then hides it) and pulses the button once, to
 * draw the driver's eye to it.
 */
public class NavigateAnimator implements Runnable {
    public final View text;
    public final View button;

    public NavigateAnimator(View text, View button) {
        this.text = text;
        this.button = button;
    }

    @Override
    public void run() {
        // X scales from 1 to 0 while Y stays unchanged, pivoted at the label's right edge and
        // vertical centre, so the label shrinks toward its right side.
        ScaleAnimation fold = new ScaleAnimation(1, 0, 1, 1,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        fold.setDuration(800);
        fold.setAnimationListener(new AnimationEndListener(new AnimationEndAction(text, 1)));
        text.startAnimation(fold);
        // Scales both axes from the button's centre, so the button grows evenly in every
        // direction.
        ScaleAnimation pulse = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(400);
        // One repeat in REVERSE mode plays the grow and then the shrink. The pulse therefore lasts
        // 800 ms in all, the same as the fold, and ends at normal size.
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        button.startAnimation(pulse);
    }
}
