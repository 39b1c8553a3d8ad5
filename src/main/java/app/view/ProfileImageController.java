/*
 * A screen controller that passes the profile view's actions to the presenter it is given; it uses
 * the default screen state and action types.
 */
package app.view;

import app.screen.ScreenAction;
import app.screen.ScreenArgs;
import app.screen.ScreenController;
import app.screen.ScreenState;
import app.userinfo.BasePresenter;

/**
 * Hands the profile view's actions to its presenter.
 */
public class ProfileImageController extends ScreenController<ProfileImageView, ScreenState, ScreenAction> {
    public ProfileImageController(ScreenArgs args, BasePresenter<?, ?, ProfileImageView> presenter) {
        super(args, presenter);
    }
}
