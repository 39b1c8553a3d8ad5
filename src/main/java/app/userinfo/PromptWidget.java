/*
 * Non-instantiable holder of the click listener interface for prompt rows.
 */
package app.userinfo;

/**
 * A prompt row of the user info screen.
 */
public final class PromptWidget {
    private PromptWidget() {
    }

    /** Told when the prompt is clicked. */
    public interface Listener {
        void onClick();
    }
}
