/*
 * Feeds one result into the controller by kind. It either stores a chosen calling code and posts
 * it to the view, or passes a verification answer's error to the controller's handler.
 */
package app.userinfo;

import domain.UserUpdate;
import io.reactivex.functions.Consumer;
import phone.PhoneNumber;
import view.ViewAction;

/**
 * The results UserInfoController subscribes to, by kind: 0 the emergency contact's calling code
 * was chosen, 1 the server answered a contact verification, 2 the driver's calling code was chosen.
 */
public final class ControllerConsumer implements Consumer {
    public final UserInfoController controller;
    public final int kind;

    public ControllerConsumer(UserInfoController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // Stored before dispatch, so the controller's field already holds the code when
                // the view is told. Dispatch waits for a view if none is attached.
                controller.emergencyPhoneCode = (PhoneNumber) value;
                controller.dispatch(new ViewAction(ViewAction.Type.SET_EMERGENCY_PHONE_CODE, value));
                return;
            case 1:
                UserInfoController.handleAction(controller, ((UserUpdate) value).error);
                return;
            // Any kind other than 0 and 1 is treated as the driver's calling code.
            default:
                controller.phoneCode = (PhoneNumber) value;
                controller.dispatch(new ViewAction(ViewAction.Type.SET_PHONE_CODE, value));
        }
    }
}
