/*
 * A ScreenAction that tags a profile-screen event with its type and an optional payload; the
 * one-argument constructor passes a null payload.
 */
package app.actions;

import app.screen.ScreenAction;

/**
 * An action of the profile screen with its value.
 */
public class ProfileCommand extends ScreenAction {
    public ProfileCommand(CommandType type, Object payload) {
        super(type, payload);
    }

    public ProfileCommand(CommandType type) {
        this(type, null);
    }

    public enum CommandType {
        LICENSE_CHANGED,
        NAME_CHANGED,
        EDIT_IMAGE,
        SAVE,
        IMAGE_SET,
        EXIT
    }
}
