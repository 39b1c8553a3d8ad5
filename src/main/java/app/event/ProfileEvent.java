/*
 * A typed message from the profile presenter to its view, with a value whose type depends on the
 * event type.
 */
package app.event;

/**
 * An event the profile presenter posts to its view, with its value.
 */
public class ProfileEvent {
    /**
     * Tells the view how to read value.
     */
    public final ProfileEventType type;
    public final Object value;

    public ProfileEvent(ProfileEventType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public enum ProfileEventType {
        ALLOW_EDIT,
        SET_LICENSE,
        SET_FULL_NAME,
        SET_PROFILE_IMAGE,
        REQUEST_LICENSE
    }
}
