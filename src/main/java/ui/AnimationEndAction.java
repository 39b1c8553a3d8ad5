/*
 * A Runnable, suited to AnimationEndListener, that fixes the view's final visibility from kind.
 */
package ui;

import android.view.View;

/**
 * What is left of a view once its animation ends: kind 2 keeps it shown, other kinds hide it.
 */
public class AnimationEndAction implements Runnable {
    public final View view;
    public final int kind;

    public AnimationEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(kind == 2 ? View.VISIBLE : View.GONE);
    }
}
