/*
 * Drives the driver profile screens end to end under Robolectric against a fake server reached
 * through server(). The tests seed that server's fields before launch() and read them back
 * afterwards to check what each screen saved. The helpers chain navigation: main seeds a driver
 * with a profile, a snapshot and a car; profileMenu clicks the side menu's name row and follows
 * the screen it started; row then opens one entry of that menu. Dialogs are read only after the
 * main looper has been idled, because they appear through posted work. The tests cover the side
 * menu's contents and routing, car editing with validation and a camera round trip, saving the
 * licence, payout approval and the clock check.
 */
package com.lanviren.taxi.newdriver.view;

import static app.host.AppStart.app;
import static app.host.AppStart.follow;
import static app.host.AppStart.launch;
import static app.host.AppStart.open;
import static app.host.AppStart.server;
import static app.host.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanviren.taxi.driver.view.DriverCarActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTransactionHistoryActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTripHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import app.account.CarInfo;
import app.account.ProfileSnapshot;
import app.account.RecordKind;
import app.approval.ApprovalStatus;
import app.model.DriverRecord;
import app.model.RecordType;
import app.time.TimeZones;
import domain.ProfileRequest;
import messages.EditPermission;
import model.Currency;
import model.PriceEstimate;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * The server is seeded before launch() so the first screen reads an account, a profile name
     * and a full driver snapshot. Tests that need missing data seed the server themselves instead
     * of calling this.
     */
    private static Activity main() {
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        server().driver = new ProfileSnapshot();
        server().driver.licenseNumber = "B-1";
        server().driver.fullName = "Ann Lee";
        server().driver.email = "ann@example.com";
        server().driver.car = new CarInfo("Skoda", "Octavia", "VIN1", 4, 2020);
        return launch();
    }

    /** The profile menu, from the side menu's name row. */
    private static Activity profileMenu() {
        Activity main = main();
        main.findViewById(R.id.side_menu_name).performClick();
        return follow(main);
    }

    /**
     * Each call launches the app again through main, opens the profile menu, and follows the
     * screen behind the given row.
     */
    private static Activity row(int id) {
        Activity menu = profileMenu();
        menu.findViewById(id).performClick();
        return follow(menu);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling first makes sure a dialog posted by the last click is already showing. The latest
     * alert dialog is null if none was shown.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theSideMenuShowsTheDriverTheCarThePriceAndTheMissingPayoutAndEachRowOpensItsScreen() {
        // A payout record with a null value counts as missing, which the side menu reports as the
        // badge count of 1 checked below.
        server().payouts.put("iban", new DriverRecord("iban", RecordType.PAYOUT, RecordKind.TEXT, null));
        Activity main = main();
        // The permission and the price arrive as pushes after launch, so the menu must update from
        // pushed messages and not only from what it read at start.
        server().push(new EditPermission(true));
        // 1250 in minor units with EUR must read 12.50 EUR, the fifth text in the menu.
        server().push(new PriceEstimate(1250L, new Currency("EUR")));
        View menu = main.findViewById(R.id.side_menu_drawer);
        ((DrawerLayout) menu.getParent()).openDrawer(menu, false);
        // Only the first five texts of the menu, in view order, are checked: name, account, car
        // make and model, VIN and price.
        assertEquals(List.of("Ann", "ann@example.com", "Skoda Octavia", "VIN1", "12.50 EUR"), texts(menu, new ArrayList<>()).subList(0, 5));
        assertEquals("1", text(main, R.id.side_menu_payout_badge));
        assertFalse(menu.findViewById(R.id.side_menu_recommended).isShown());

        // rows and screens are parallel: clicking rows[i] must start screens.get(i). A row added
        // to one list needs its screen at the same index in the other.
        int[] rows = {R.id.side_menu_name, R.id.side_menu_photo, R.id.side_menu_payouts, R.id.side_menu_car_button, R.id.side_menu_recent_jobs,
                R.id.side_menu_get_in_touch, R.id.side_menu_wallet, R.id.side_menu_history, R.id.side_menu_balance, R.id.side_menu_settings};
        List<Class<?>> screens = List.of(DriverProfileActivity.class, DriverProfileImageActivity.class, DriverPayoutActivity.class, DriverCarActivity.class,
                DriverRecentJobsActivity.class, DriverGetInTouchActivity.class, DriverWalletActivity.class, DriverTripHistoryActivity.class,
                DriverTransactionHistoryActivity.class, DriverSettingsActivity.class);
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            // Each click only records a started intent on the shadow application and launches
            // nothing, so the menu is still in place for the next row.
            assertEquals(screens.get(i).getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        // The settings screen is opened directly, and the looper is idled so the RecyclerView lays
        // out its children before one of them is clicked.
        Activity settings = open(new Intent(app(), DriverSettingsActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) settings.findViewById(R.id.items_list)).getChildAt(4).performClick();
        assertEquals(DriverTimeSettingsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCarEditorChecksTheCarKeepsTheEditsOverAPhotoPickAndSavesThemOnTheServer() {
        // Granting CAMERA up front lets the photo picker's first item start the camera intent
        // without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity menu = profileMenu();
        menu.findViewById(R.id.profile_info_button).performClick();
        Activity info = follow(menu);
        // The info screen is opened and left with back, and the menu must still show its car
        // button label afterwards.
        info.onBackPressed();
        assertTrue(info.isFinishing());
        assertEquals(app().getString(R.string.profile_car), text(menu, R.id.profile_car_button_text));
        menu.findViewById(R.id.profile_car_button).performClick();
        // The car screen is built from the recorded intent through a controller, so the test can
        // later pause, stop and restart it around the camera result.
        ActivityController<DriverCarActivity> car = Robolectric.buildActivity(DriverCarActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        DriverCarActivity screen = car.get();
        // The server's snapshot object is kept so that assertSame can prove failed validation
        // never replaced it.
        ProfileSnapshot stored = server().driver;
        assertEquals("Octavia", text(screen, R.id.car_model));
        type(screen, R.id.car_make, "");
        // With an empty make and 51 seats, the first save reports only the make error, and the
        // seats error stays empty. The errors therefore come one field at a time, and typing a
        // valid make clears its error before any save.
        type(screen, R.id.car_seats, "51");
        screen.findViewById(R.id.car_save).performClick();
        assertEquals(app().getString(R.string.car_make_hint), text(screen, R.id.car_make_error));
        assertEquals("", text(screen, R.id.car_seats_error));
        type(screen, R.id.car_make, "Skoda");
        assertEquals("", text(screen, R.id.car_make_error));
        screen.findViewById(R.id.car_save).performClick();
        // Seats must lie between 1 and 50, and the bounds are passed to the hint as strings, so 51
        // fails.
        assertEquals(app().getString(R.string.car_seats_range_hint, "1", "50"), text(screen, R.id.car_seats_error));
        assertSame(stored, server().driver);

        // These edits, made before the camera pick, must survive the screen being stopped and
        // restarted while the camera runs.
        type(screen, R.id.car_model, "Superb");
        type(screen, R.id.car_seats, "5");
        screen.findViewById(R.id.car_photo).performClick();
        shadowOf(dialog()).clickOnItem(0);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Pausing, stopping and restarting before the result arrives mimics leaving the screen for
        // the camera. The result then carries a 4 by 4 bitmap in the data extra, the shape of a
        // camera thumbnail result.
        car.pause().stop().restart();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        car.resume();
        assertEquals("Superb", text(screen, R.id.car_model));
        assertNotNull(((ImageView) screen.findViewById(R.id.car_photo)).getDrawable());
        screen.findViewById(R.id.car_options).performClick();
        // The sixth option is chosen and confirmed, and the saved options must then read
        // ChildSeat, so this index is tied to that option's place in the list.
        shadowOf(dialog()).clickOnItem(5);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The return value is ignored; the call only idles the looper so the options dialog's
        // confirmation is processed before saving.
        dialog();
        screen.findViewById(R.id.car_save).performClick();

        CarInfo saved = server().driver.car;
        // Model, seats, photo and options change, while make and year keep their stored values.
        // The licence from the earlier snapshot must survive the car save.
        assertEquals("Skoda Superb 5 2020", saved.make + " " + saved.model + " " + saved.seats + " " + saved.year);
        assertEquals("[ChildSeat]", saved.options.toString());
        assertNotNull(saved.photo);
        assertEquals("B-1", server().driver.licenseNumber);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDriverWithNoProfileRecordOnTheServerSavesTheCarInANewOne() {
        // Unlike main, no driver snapshot is seeded here, so the car save alone must leave a
        // driver record on the server that holds the car.
        server().account = "ann@example.com";
        server().profile = new ProfileRequest();
        server().profile.name = "Ann";
        Activity main = launch();
        main.findViewById(R.id.side_menu_car_button).performClick();
        Activity car = follow(main);
        // values and fields are parallel, and each value is typed into the field at the same
        // index, so every field the save needs is filled.
        String[] values = {"Skoda", "Octavia", "2020", "VIN1", "4"};
        int[] fields = {R.id.car_make, R.id.car_model, R.id.car_year, R.id.car_vin, R.id.car_seats};
        for (int i = 0; i < fields.length; i++) {
            type(car, fields[i], values[i]);
        }
        car.findViewById(R.id.car_save).performClick();
        CarInfo saved = server().driver.car;
        assertEquals("Skoda Octavia 4 2020", saved.make + " " + saved.model + " " + saved.seats + " " + saved.year);
    }

    @Test
    public void theLicenceAndPhotoScreenAsksForTheLicenceAndSavesItOnTheServer() {
        // The documents row starts the licence screen, which is built from the recorded intent
        // through a controller so its lifecycle can be cycled later.
        profileMenu().findViewById(R.id.profile_documents_button).performClick();
        ActivityController<DriverProfileImageActivity> screen = Robolectric.buildActivity(DriverProfileImageActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        Activity documents = screen.get();
        assertEquals("Ann Lee", text(documents, R.id.profile_full_name));
        // An empty licence is rejected with an error on the field itself, and the stored licence
        // stays unchanged.
        type(documents, R.id.profile_license, "");
        documents.findViewById(R.id.profile_save).performClick();
        assertEquals(app().getString(R.string.field_required), ((EditText) documents.findViewById(R.id.profile_license)).getError().toString());
        assertEquals("B-1", server().driver.licenseNumber);

        type(documents, R.id.profile_license, "B-2");
        // The typed licence must survive a full pause, stop, restart and resume cycle before it is
        // saved.
        screen.pause().stop().restart().resume();
        documents.findViewById(R.id.profile_save).performClick();
        assertEquals("B-2", server().driver.licenseNumber);
        // Saving the licence must keep the car that is already stored in the snapshot.
        assertEquals("Octavia", server().driver.car.model);
        assertTrue(documents.isFinishing());
    }

    @Test
    public void anApprovedPayoutIsEditedAfterTheApprovalQuestionAndTheServerDecidesTheApproval() {
        // Two payout records, one filled and one empty, give the payout screen two input rows:
        // index 0 is the filled one and index 1 the empty one.
        server().payouts.put("iban", new DriverRecord("iban", RecordType.PAYOUT, RecordKind.TEXT, "DE01"));
        server().payouts.put("paypal", new DriverRecord("paypal", RecordType.PAYOUT, RecordKind.TEXT, null));
        server().approval = ApprovalStatus.APPROVED;
        Activity payouts = row(R.id.work_profile_button);
        LinearLayout rows = payouts.findViewById(R.id.payout_records);
        assertEquals("DE01", ((EditText) rows.getChildAt(0)).getText().toString());
        // Approved records are shown disabled until the driver asks to edit them.
        assertFalse(rows.getChildAt(0).isEnabled());
        assertEquals(app().getString(R.string.payout_approved), text(payouts, R.id.payout_status));

        payouts.findViewById(R.id.payout_edit).performClick();
        // The first edit click asks the approval question instead of enabling editing, and
        // confirming the question unlocks the rows.
        assertEquals(app().getString(R.string.approval_required_message), shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again applies the confirmation before the rows are changed.
        dialog();
        ((EditText) rows.getChildAt(0)).setText("DE02");
        ((EditText) rows.getChildAt(1)).setText("ann@pay.example");
        // The second edit click, made in edit mode, saves both rows to the server.
        payouts.findViewById(R.id.payout_edit).performClick();
        assertEquals("DE02", server().payouts.get("iban").value);
        assertEquals("ann@pay.example", server().payouts.get("paypal").value);
        // The pending status appears only after the main looper runs, so that update arrives
        // through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.payout_pending), text(payouts, R.id.payout_status));
    }

    @Test
    public void theClockCheckBlamesTheTimeZoneOfAPhoneAnHourBehindShowsTheServersTimeToAPhoneOffAndIsRightOnceTheClocksAgree() throws InterruptedException {
        server().account = "ann@example.com";
        // The server's zone offset and its clock both run one hour, 3,600,000 ms, ahead of the
        // phone. The absolute times therefore agree, and the check must blame the time zone and
        // show the server's offset.
        server().sessionSettings.timezoneOffset = TimeZones.deviceOffset() + 3_600_000L;
        server().clock = () -> System.currentTimeMillis() + 3_600_000L;
        launch();
        Activity check = open(new Intent(app(), DriverTimeSettingsActivity.class));
        assertEquals(app().getString(R.string.wrong_timezone_message), text(check, R.id.time_message));
        assertEquals(app().getString(R.string.correct_timezone_text, TimeZones.formatOffset(server().sessionSettings.timezoneOffset)), text(check, R.id.time_correct_zone));
        // The OK button stays hidden while the phone's setting is judged wrong.
        assertFalse(check.findViewById(R.id.time_ok).isShown());

        server().sessionSettings.timezoneOffset = null;
        // With no server zone and the server clock 1,020,000 ms ahead, which is 17 minutes, the
        // next check must blame the phone's time rather than its zone.
        server().clock = () -> System.currentTimeMillis() + 1_020_000L;
        check.findViewById(R.id.time_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.wrong_time_message), text(check, R.id.time_message));
        // The exact server time is filled in asynchronously. The loop polls up to 30 times at 100
        // ms, idling the looper each round, until the field is not empty.
        for (int wait = 0; wait < 30 && text(check, R.id.time_exact).isEmpty(); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String exact = text(check, R.id.time_exact);
        // The last eight characters are parsed as a time of day and compared with the phone's time
        // plus 17 minutes. floorMod over the 86,400 seconds of a day handles a midnight crossing,
        // and adding 5 before requiring under 10 accepts gaps from -5 to +4 seconds. For example,
        // a gap of -86,398 becomes floorMod(-86,393, 86,400) = 7, which passes.
        long gap = Duration.between(LocalTime.now().plusMinutes(17), LocalTime.parse(exact.substring(exact.length() - 8))).getSeconds();
        assertTrue(Math.floorMod(gap + 5, 86_400) < 10);

        // Once the clocks agree, the check must pass, hide the verify button, and let OK close the
        // screen.
        server().clock = System::currentTimeMillis;
        check.findViewById(R.id.time_verify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.time_correct_message), text(check, R.id.time_message));
        assertFalse(check.findViewById(R.id.time_verify).isShown());
        check.findViewById(R.id.time_ok).performClick();
        assertTrue(check.isFinishing());
    }
}
