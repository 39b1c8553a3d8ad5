package model;

import app.userinfo.AvatarOptions;

/**
 * The user-info form's view: it takes the presenter's ViewActions and can take an image.
 */
public interface ScreenModel extends AvatarOptions {
}
