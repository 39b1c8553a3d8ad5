/*
 * Immutable pair of a Type and an untyped payload; the one-argument constructor, suited to EXIT,
 * leaves payload null.
 */
package uievents;

/**
 * What the user did on the settings screen, with its payload (the chosen operation or the new
 * show-app-update flag).
 */
public class SettingsEvent {
    public final Type type;
    /**
     * Untyped, so readers must cast it according to type.
     */
    public final Object payload;

    public SettingsEvent(Type type) {
        this(type, null);
    }

    public SettingsEvent(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The kind of event. */
    public enum Type {
        EXIT,
        PROCESS_CHOSEN_OPERATION,
        AVAILABLE_SHOW_APP_UPDATE
    }
}
