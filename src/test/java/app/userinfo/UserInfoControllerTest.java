package app.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.base.ActivityContract.EditMode;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import domain.User;
import event.UserInfoAction;
import phone.PhoneNumber;
import view.ViewAction;

@RunWith(RobolectricTestRunner.class)
public class UserInfoControllerTest {
    private DriverPaymentState state;
    private final List<Object> shown = new ArrayList<>();

    private UserInfoController<DriverPaymentState, DriverPaymentChildren> open(boolean confirm, EditMode back) {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        state = lease.acquire(this).actor;
        User user = new User();
        user.name = "Ann";
        user.email = "ann@example.com";
        user.phone = "+491511234567";
        UserInfoController<DriverPaymentState, DriverPaymentChildren> controller =
                new UserInfoController<>(lease, user, confirm, false, false, true, true, null, back);
        controller.events.subscribe(shown::add);
        controller.onStart();
        controller.attachView(source -> { });
        return controller;
    }

    private void act(UserInfoController<?, ?> controller, UserInfoAction.Type type, Object payload) {
        controller.onScreenAction(new UserInfoAction(type, payload));
    }

    private Object lastValue(ViewAction.Type type) {
        Object value = null;
        for (Object event : shown) {
            if (event instanceof ViewAction && ((ViewAction) event).type == type) {
                value = ((ViewAction) event).value;
            }
        }
        return value;
    }

    @Test
    public void anEmergencyNumberIsSavedOnTheServerAndTheFormMovesOn() {
        UserInfoController<DriverPaymentState, DriverPaymentChildren> controller = open(false, null);
        assertEquals(new PhoneNumber(49), lastValue(ViewAction.Type.SET_PHONE_CODE));

        act(controller, UserInfoAction.Type.PICK_EMERGENCY_PHONE_CODE, null);
        controller.verificationLoader.picks.onNext(new PhoneNumber(44));
        act(controller, UserInfoAction.Type.EMERGENCY_NUMBER_CHANGED, "7700900123");
        act(controller, UserInfoAction.Type.SAVE, null);

        assertEquals("+447700900123", state.backEnd.profile.emergencyNumber);
        assertEquals("+447700900123", state.getSession().emergencyInternationalNumber);
        assertTrue(controller.finished);
    }

    @Test
    public void editingTheEmailLocksThePhoneUntilTheEmailIsTheOldOneAgain() {
        UserInfoController<DriverPaymentState, DriverPaymentChildren> controller = open(false, null);

        act(controller, UserInfoAction.Type.EMAIL_CHANGED, "new@example.com");
        assertEquals(Boolean.FALSE, lastValue(ViewAction.Type.SET_PHONE_ENABLED));
        act(controller, UserInfoAction.Type.EMAIL_CHANGED, " ann@example.com ");
        assertEquals(Boolean.TRUE, lastValue(ViewAction.Type.SET_PHONE_ENABLED));
    }

    @Test
    public void aNewPhoneIsAcceptedOnlyWithTheCodeSentToIt() {
        UserInfoController<DriverPaymentState, DriverPaymentChildren> controller = open(true, null);
        state.backEnd.sentCodes.put("+491517654321", "4711");

        act(controller, UserInfoAction.Type.PHONE_CHANGED, "1517654321");
        act(controller, UserInfoAction.Type.SAVE, null);
        assertTrue(controller.numberLookup.started);

        controller.numberLookup.search("1234");
        assertTrue(lastValue(ViewAction.Type.SHOW_UPDATE_ACCOUNT_ERROR) instanceof ViewAction.ContactError);
        assertTrue(!controller.finished);

        controller.numberLookup.search("4711");
        assertEquals("+491517654321", state.backEnd.verified.get(0));
        assertTrue(controller.finished);
    }

    @Test
    public void backLeavesTheWayTheScreenWasOpenedWith() {
        UserInfoController<DriverPaymentState, DriverPaymentChildren> controller = open(false, EditMode.TO_BOTTOM);

        act(controller, UserInfoAction.Type.BACK, null);

        assertEquals(EditMode.TO_BOTTOM, controller.mode);
        assertTrue(controller.finished);
    }
}
