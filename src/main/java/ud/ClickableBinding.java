/*
 * Extends VisibilityBinding with one click callback, a Runnable that receives no click details.
 */
package ud;

import binding.VisibilityBinding;

/**
 * A view without text whose clicks reach the listener.
 */
public interface ClickableBinding extends VisibilityBinding {
    void setListener(Runnable listener);
}
