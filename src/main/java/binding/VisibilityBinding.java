/*
 * The root of every binding interface here; an implementation may ignore either call.
 */
package binding;

/**
 * A view part that a presenter can show, hide, enable and disable.
 */
public interface VisibilityBinding {
    void setVisible(boolean visible);

    void setEnabled(boolean enabled);
}
