/*
 * Wires the profile menu. Each of four rows gets its label and a click that starts the matching
 * activity. The progress bar shows until the driver's profile loads. The view doubles as the
 * Activity used for strings and navigation, and dismiss() ends the load subscription before
 * finishing the screen.
 */
package profile;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.driver.view.DriverCarActivity;
import com.lanviren.taxi.driver.view.UserInfoActivity;
import com.lanviren.taxi.newdriver.view.DriverPayoutActivity;
import com.lanviren.taxi.newdriver.view.DriverProfileImageActivity;

import app.base.ActivityContract;
import app.dispatch.DriverPaymentState;
import binding.ButtonBinding;
import io.reactivex.disposables.Disposable;
import movi.taxi.club.conductor.R;

/**
 * The profile menu's component: it labels the rows, and each row opens the screen that edits its
 * part of the driver's profile: personal info and licence, the car, the payouts (the work profile)
 * and the documents (licence number, full name and photo). The progress shows while the driver's
 * profile loads from the server.
 */
public class DriverProfilePresenter implements ActivityContract.ActivityComponent<DriverProfileView> {
    public final Activity screen;
    public final Disposable loading;

    public DriverProfilePresenter(DriverProfileView view, DriverPaymentState state) {
        // The view must be an Activity, or this cast throws; it is set first because row() reads
        // it.
        screen = (Activity) view;
        row(view.getProfileInfoButton(), R.string.profile_info, UserInfoActivity.class);
        row(view.getProfileCarButton(), R.string.profile_car, DriverCarActivity.class);
        row(view.getWorkProfileButton(), R.string.profile_payouts, DriverPayoutActivity.class);
        row(view.getProfileDocumentsButton(), R.string.profile_documents, DriverProfileImageActivity.class);
        view.getProgressBar().setVisible(true);
        // On success the progress hides, and errors go to state.logger.warn; the subscription is
        // kept so dismiss() can dispose it.
        loading = state.loadDriver().subscribe(driver -> view.getProgressBar().setVisible(false), state.logger::warn);
    }

    public void row(ButtonBinding row, int label, Class<? extends Activity> opens) {
        row.setValue(screen.getString(label));
        row.setListener(() -> screen.startActivity(new Intent(screen, opens)));
    }

    @Override
    public void dismiss() {
        // Disposed before finish so a late result no longer reaches the closing screen.
        loading.dispose();
        screen.finish();
    }
}
