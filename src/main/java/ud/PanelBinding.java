/*
 * A presenter moves the panel with expand and collapse; the driver's own switches come back
 * through one PanelListener as a boolean, true meaning expanded.
 */
package ud;

import binding.VisibilityBinding;

/**
 * A panel that slides between an expanded and a collapsed position; the driver taps it to switch.
 */
public interface PanelBinding extends VisibilityBinding {
    void expand();

    void collapse();

    /** Sets the listener told when the driver switches the panel; null for none. */
    void onStateChange(PanelListener listener);

    /** Told when the driver switches the panel. */
    interface PanelListener {
        void onExpandedChanged(boolean expanded);
    }
}
