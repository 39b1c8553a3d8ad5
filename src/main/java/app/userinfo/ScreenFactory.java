/*
 * Screen controller for the user info screen, built from the screen args with a UserInfoController
 * as its presenter. The model, state and action types are fixed here.
 */
package app.userinfo;

import app.screen.ScreenArgs;
import app.screen.ScreenController;
import app.screen.ScreenState;
import event.UserInfoAction;
import model.ScreenModel;

/**
 * The controller of the user-info screen: it hands the form's actions to its presenter.
 */
public class ScreenFactory extends ScreenController<ScreenModel, ScreenState, UserInfoAction> {
    public ScreenFactory(UserInfoController presenter, ScreenArgs args) {
        super(args, presenter);
    }
}
