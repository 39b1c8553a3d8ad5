/*
 * Holds the Runnable for the toolbar home button. No view is bound here, so the activity must call
 * onHomePressed for the Runnable to run; text, visibility and enabled calls are accepted and
 * ignored.
 */
package binder;

import binding.ButtonBinding;

/**
 * The toolbar's home (up/close) button: the activity passes its presses on through onHomePressed().
 */
public class HomeButtonBinder implements ButtonBinding {
    public Runnable listener;

    public void onHomePressed() {
        // A press that comes before any listener is set is dropped.
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }
}
