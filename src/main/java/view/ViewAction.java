/*
 * Pairs a Type, saying what the view should do, with an untyped value for it; the nested
 * ContactError, UserPayload and ButtonState classes hold grouped values with fixed fields.
 */
package view;

import app.image.ImageReference;
import domain.ContactType;
import domain.ErrorInfo;

/**
 * What the user-info presenter tells its view to show, with the value it shows.
 */
public class ViewAction {
    public final Type type;
    /**
     * Untyped, so the view must cast it according to type; it is null when the one-argument
     * constructor was used.
     */
    public final Object value;

    public ViewAction(Type type) {
        this(type, null);
    }

    public ViewAction(Type type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The constants carry no value type of their own, so the pairing of each Type with its value's
     * class is kept only by the code that builds and reads these actions.
     */
    public enum Type {
        SHOW_VERIFICATION_ERROR,
        SHOW_UPDATE_ACCOUNT_ERROR,
        SHOW_USER_NAME_ERROR,
        SHOW_USER_PHONE_ERROR,
        SHOW_USER_EMAIL_ERROR,
        SHOW_USER_INFO,
        SET_NATIONAL_NUMBER,
        SET_EMERGENCY_NATIONAL_NUMBER,
        SET_PHONE_CODE,
        SET_EMERGENCY_PHONE_CODE,
        CONFIRM_LOGOUT,
        SHOW_EMERGENCY_PHONE_ERROR,
        SHOW_IMAGE_LOAD_ERROR,
        SET_PHONE_ENABLED,
        SET_EMAIL_ENABLED,
        SHOW_EDIT_AVATAR_OPTIONS,
        SET_PHONE_SERVICE,
        SET_BUTTONS,
        SET_EMAIL_VISIBLE,
        /** The code sent to the contact (the value) is asked for. */
        REQUEST_CODE,
        /** A screen-specific value, given by a subclass's own event. */
        CUSTOM
    }

    /** A failed account update and the kind of contact it was for. */
    public static class ContactError {
        public final ErrorInfo error;
        public final ContactType type;

        public ContactError(ErrorInfo error, ContactType type) {
            this.error = error;
            this.type = type;
        }
    }

    /** The form's name, e-mail and avatar. */
    public static class UserPayload {
        public final String name;
        public final String email;
        public final ImageReference avatar;

        public UserPayload(String name, String email, ImageReference avatar) {
            this.name = name;
            this.email = email;
            this.avatar = avatar;
        }
    }

    /** Which of the back and logout buttons the form shows. */
    public static class ButtonState {
        /**
         * true shows the back button, false hides it; logout works the same way.
         */
        public final boolean back;
        public final boolean logout;

        public ButtonState(boolean back, boolean logout) {
            this.back = back;
            this.logout = logout;
        }
    }
}
