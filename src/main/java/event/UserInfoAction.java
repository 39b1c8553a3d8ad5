/*
 * Tags a user-info action with one of the Type values. The type and its payload are handed on to
 * ScreenAction.
 */
package event;

import app.screen.ScreenAction;

/**
 * What the driver did on the user-info form, with its value (a text, an image or a source).
 */
public class UserInfoAction extends ScreenAction {
    public UserInfoAction(Type type, Object payload) {
        super(type, payload);
    }

    /**
     * The type decides what the payload holds. CUSTOM carries a screen's own action.
     */
    public enum Type {
        BACK,
        LOGOUT,
        CLOSE,
        SAVE,
        NAME_CHANGED,
        EMAIL_CHANGED,
        PHONE_CHANGED,
        PICK_PHONE_CODE,
        EMERGENCY_NUMBER_CHANGED,
        PICK_EMERGENCY_PHONE_CODE,
        EDIT_AVATAR,
        AVATAR_PICKED,
        /** A screen-specific action, carried in the payload. */
        CUSTOM,
        PICK_AVATAR_SOURCE,
        REMOVE_AVATAR,
        REFRESH
    }
}
