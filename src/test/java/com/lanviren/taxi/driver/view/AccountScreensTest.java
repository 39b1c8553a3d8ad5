/*
 * Walks a driver through the account screens against the fake server. In the first test the driver
 * signs in with a Google account on the device, fills the registration form, confirms the phone
 * with the code the server sent and reaches the main screen. In the second test a verified phone
 * and a license are already on the server, so the form opens prefilled and saves without a code.
 * Its switch-account button then signs the driver out back to the sign-in screen.
 */
package com.lanviren.taxi.driver.view;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;
import com.lanviren.taxi.newdriver.view.DriverRegistrationCompletedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.account.ProfileSnapshot;
import app.protocol.CommandType;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Opens the calling-code picker dialog and clicks the entry at the code's position in the
     * form's list; the code must be in that list, because indexOf gives -1 otherwise.
     */
    private static void pickCode(UserInfoActivity form, int id, int code) {
        form.findViewById(id).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(form.phoneService.callingCodes.indexOf(code));
    }

    @Test
    public void aNewDriverSignsInWithTheDevicesGoogleAccountRegistersWithAVerifiedPhoneAndReachesTheMainScreen() {
        Activity auth = launch();
        auth.findViewById(R.id.google_sign_in_button).performClick();
        // With no Google account on the device, sign-in fails with a dialog and the server gets no
        // account.
        assertEquals(app().getString(R.string.sign_in_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(server().account);

        // Adding an account of type "com.google" to the shadow AccountManager lets the same click
        // succeed.
        shadowOf(AccountManager.get(app())).addAccount(new Account("ann@example.com", "com.google"));
        auth.findViewById(R.id.google_sign_in_button).performClick();
        assertEquals("ann@example.com", server().account);
        ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        UserInfoActivity form = screen.get();
        type(form, R.id.user_name, "Ann");
        pickCode(form, R.id.user_phone_code, 49);
        assertEquals("+49", ((TextView) form.findViewById(R.id.user_phone_code)).getText().toString());
        type(form, R.id.user_phone, "1511234567");
        type(form, R.id.user_license, "B-1");
        // Pausing, stopping and resuming the form checks that the typed values survive, since the
        // save below still sends them.
        screen.pause().stop().restart().resume();
        form.findViewById(R.id.user_save).performClick();
        // The server keyed the code by the picked calling code joined to the typed number.
        String code = server().sentCodes.get("+491511234567");
        assertTrue(form.findViewById(R.id.user_code).isShown());

        // A wrong code sets an error on the code field and stores no profile.
        type(form, R.id.user_code, "0000");
        form.findViewById(R.id.user_code_confirm).performClick();
        assertEquals(app().getString(R.string.wrong_code_message), ((EditText) form.findViewById(R.id.user_code)).getError().toString());
        assertNull(server().profile);
        type(form, R.id.user_code, code);
        form.findViewById(R.id.user_code_confirm).performClick();

        // Only the right code stores the phone, name and license on the server.
        assertEquals("+491511234567", server().contacts.get("phone"));
        assertEquals("Ann", server().profile.name);
        assertEquals("B-1", server().driver.licenseNumber);
        // The form is followed to the completion screen it started, whose OK button finishes that
        // screen and leads to the main screen.
        Activity completed = follow(form);
        assertEquals(app().getString(R.string.registration_completed_message), ((TextView) completed.findViewById(R.id.register_completed_message)).getText().toString());
        completed.findViewById(R.id.register_completed_ok_button).performClick();
        assertTrue(completed.isFinishing());
        assertEquals(DriverMainActivity.class, follow(completed).getClass());
    }

    @Test
    public void aRegistrationWithTheVerifiedPhoneAsksNoCodeAndSwitchAccountSignsTheDriverOut() {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        server().account = "bob@example.com";
        server().contacts.put("phone", "+447700900123");
        server().driver = new ProfileSnapshot();
        server().driver.licenseNumber = "L-7";
        // With an account, a phone in contacts and a driver profile on the server, launch opens
        // the registration form itself. The form is prefilled with the license and with the phone
        // minus its +44 prefix.
        UserInfoActivity form = (UserInfoActivity) launch();
        assertEquals("7700900123", ((TextView) form.findViewById(R.id.user_phone)).getText().toString());
        assertEquals("L-7", ((TextView) form.findViewById(R.id.user_license)).getText().toString());
        type(form, R.id.user_name, "Bob");
        pickCode(form, R.id.user_emergency_code, 44);
        type(form, R.id.user_emergency_phone, "7700900999");
        form.findViewById(R.id.user_save).performClick();

        // The phone was already verified on the server, so saving sends no code.
        assertTrue(server().sentCodes.isEmpty());
        // The emergency number is stored as its picked code joined to the typed digits.
        assertEquals("+447700900999", server().profile.emergencyNumber);
        Activity completed = follow(form);
        assertEquals(DriverRegistrationCompletedActivity.class, completed.getClass());
        completed.findViewById(R.id.register_completed_switch_account_button).performClick();
        // Switching account sends CLOSE_AUTH as the last command, clears the server account and
        // returns to the sign-in screen.
        assertEquals(CommandType.CLOSE_AUTH, server().commands.get(server().commands.size() - 1));
        assertNull(server().account);
        assertEquals(AuthActivity.class, follow(completed).getClass());
    }
}
