/*
 * Serves both as the action bar's badge logo and as the side-menu binder. The constructor styles
 * the white badge, inflates side_menu into the drawer and wires the fixed rows to their screens.
 * The CarFormView and MainView calls reach the menu through field(), which caches one FieldBinder
 * per view id. open() starts the screen a request maps to in SCREENS, and a Vehicle always opens
 * the car editor. Construction needs an AppCompatActivity with side_menu_drawer in its content,
 * and hideMenu needs that drawer's parent to be a DrawerLayout.
 */
package fi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanviren.taxi.driver.view.DriverCarActivity;
import com.lanviren.taxi.newdriver.view.DriverGetInTouchActivity;
import com.lanviren.taxi.newdriver.view.DriverPayoutActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileImageActivity;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverSettingsActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTransactionHistoryActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTripHistoryActivity;

import java.util.HashMap;
import java.util.Map;

import app.main.MainView;
import app.processor.ActionConsumer;
import app.profile.CarFormView;
import binder.FieldBinder;
import binding.ButtonBinding;
import binding.ImageBinding;
import binding.TextBinding;
import cg.Badges;
import model.Vehicle;
import movi.taxi.club.conductor.R;

/**
 * Shows the screen's title as a badge in the action bar (in place of its logo). It is also the
 * side menu in the side_menu_drawer (the CarFormView): the driver's name, e-mail and car, the
 * price estimate, the payout badge and the rows that ask for the driver's screens; below them a
 * row for each screen nothing else reaches, which opens it and closes the menu.
 */
public class ActionBarTitleBinder extends Badges implements CarFormView, MainView {
    /** The screen each side-menu request (a FeatureAction code) opens. */
    public static final Map<Object, Class<? extends Activity>> SCREENS = new HashMap<>();
    public final Activity activity;
    public final ViewGroup menu;
    public final Map<Integer, FieldBinder> fields = new HashMap<>();

    static {
        // The keys are boxed Integers. open looks them up with the request object, so only an
        // Integer of the same value matches; a Long 9, for example, would not.
        SCREENS.put(9, DriverProfileActivity.class);
        SCREENS.put(7, DriverProfileImageActivity.class);
        SCREENS.put(10, DriverPayoutActivity.class);
        SCREENS.put(5, DriverCarActivity.class);
    }

    public ActionBarTitleBinder(Activity activity) {
        // The badge text is drawn in white at 18 sp, converted to pixels by the display's scaled
        // density (36 px at density 2).
        badgeDrawable.paint.setColor(Color.WHITE);
        badgeDrawable.paint.setTextSize(18 * activity.getResources().getDisplayMetrics().scaledDensity);
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // Without a support action bar the logo is skipped, but the menu is still set up.
        if (actionBar != null) {
            actionBar.setLogo(badgeDrawable);
            actionBar.setDisplayUseLogoEnabled(true);
        }
        this.activity = activity;
        menu = activity.findViewById(R.id.side_menu_drawer);
        // The layout is inflated and attached to the drawer, so the ids that row() and field()
        // look up are found under menu.
        activity.getLayoutInflater().inflate(R.layout.side_menu, menu, true);
        row(R.id.side_menu_recent_jobs, DriverRecentJobsActivity.class);
        row(R.id.side_menu_settings, DriverSettingsActivity.class);
        row(R.id.side_menu_get_in_touch, DriverGetInTouchActivity.class);
        row(R.id.side_menu_wallet, DriverWalletActivity.class);
        row(R.id.side_menu_history, DriverTripHistoryActivity.class);
        row(R.id.side_menu_balance, DriverTransactionHistoryActivity.class);
    }

    /** A row that opens the screen and closes the menu. */
    public void row(int id, Class<? extends Activity> screen) {
        menu.findViewById(id).setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, screen));
            // This binder is passed to ActionConsumer.hideMenuConsumer once the screen has been
            // started.
            ActionConsumer.hideMenuConsumer.accept(this);
        });
    }

    /** Opens the screen a side-menu request asks for (the vehicle's is the car editor); other requests are not the menu's. */
    @Override
    public void open(Object request) {
        // A Vehicle request opens the car editor whatever SCREENS holds. A request absent from
        // SCREENS gives null, and nothing opens.
        Class<? extends Activity> screen = request instanceof Vehicle ? DriverCarActivity.class : SCREENS.get(request);
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }

    @Override
    public void hideMenu() {
        ((DrawerLayout) menu.getParent()).closeDrawer(menu);
    }

    public FieldBinder field(int id) {
        // Each id's view is looked up once, and its FieldBinder is reused on later calls; the
        // lambda's parameter is the id.
        return fields.computeIfAbsent(id, view -> new FieldBinder(menu.findViewById(view)));
    }

    @Override
    public String formatPrice(String value, String currency, Double amount) {
        // A null amount gives null and no currency gives the value alone; otherwise the value and
        // currency are joined by a space, so "12.50" and "EUR" give "12.50 EUR". amount is only
        // tested, never printed.
        return amount == null ? null : currency == null ? value : value + " " + currency;
    }

    @Override
    public TextBinding name() {
        return field(R.id.side_menu_name);
    }

    /**
     * The CarFormView fields map to side-menu views by id, not by name. This one fills
     * side_menu_last_name, and the ones below fill the e-mail, year, car, vin, car draft, price,
     * photo, payout badge, payouts, car button and recommended views in that order.
     */
    @Override
    public TextBinding carMakeField() {
        return field(R.id.side_menu_last_name);
    }

    @Override
    public TextBinding modelField() {
        return field(R.id.side_menu_email);
    }

    @Override
    public ButtonBinding carYearField() {
        return field(R.id.side_menu_year);
    }

    @Override
    public ButtonBinding carTrimField() {
        return field(R.id.side_menu_car);
    }

    @Override
    public ButtonBinding carColorField() {
        return field(R.id.side_menu_vin);
    }

    @Override
    public ButtonBinding retryField() {
        return field(R.id.side_menu_car_draft);
    }

    @Override
    public ButtonBinding mileageField() {
        return field(R.id.side_menu_price);
    }

    @Override
    public ImageBinding photoField() {
        return field(R.id.side_menu_photo);
    }

    @Override
    public TextBinding vinField() {
        return field(R.id.side_menu_payout_badge);
    }

    @Override
    public TextBinding saveField() {
        return field(R.id.side_menu_payouts);
    }

    @Override
    public TextBinding nextField() {
        return field(R.id.side_menu_car_button);
    }

    @Override
    public TextBinding verifyField() {
        return field(R.id.side_menu_recommended);
    }
}
