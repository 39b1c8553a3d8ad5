/*
 * Adapts a Runnable to a click listener; the clicked view is ignored, and a null handler makes
 * every click throw.
 */
package click;

import android.view.View;

/**
 * A View.OnClickListener that runs its handler.
 */
public class ClickListenerAdapter implements View.OnClickListener {
    public final Runnable handler;

    public ClickListenerAdapter(Runnable handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.run();
    }
}
