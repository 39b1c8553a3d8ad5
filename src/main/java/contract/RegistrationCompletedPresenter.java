/*
 * Wires the registration-completed screen once, in its constructor: the message text and the three
 * button listeners. It keeps no other state.
 */
package contract;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.newdriver.view.DriverMainActivity;

import app.auth.AuthPresenter;
import movi.taxi.club.conductor.R;

/**
 * The registration-completed screen's component: it sets the message; OK opens the main screen
 * and closes this one, switch account shows the progress while the driver is signed out and the
 * sign-in screen opens, and the close button closes the screen.
 */
public class RegistrationCompletedPresenter implements RegistrationCompleted.ActivityComponent {
    public final RegistrationCompleted.View view;

    public RegistrationCompletedPresenter(RegistrationCompleted.View view) {
        this.view = view;
        // The view must also be an Activity, as it is used to start and finish screens and to read
        // strings.
        Activity screen = (Activity) view;
        view.getMessageWidget().setValue(screen.getString(R.string.registration_completed_message));
        view.getOkButtonWidget().setListener(() -> {
            screen.startActivity(new Intent(screen, DriverMainActivity.class));
            screen.finish();
        });
        view.getSwitchAccountButtonWidget().setListener(() -> {
            view.getProgressWidget().setVisible(true);
            // doFinally hides the progress whether the sign-out completes or fails.
            AuthPresenter.signOut(screen).doFinally(() -> view.getProgressWidget().setVisible(false)).subscribe();
        });
        view.getHomeButtonWidget().setListener(screen::finish);
    }
}
