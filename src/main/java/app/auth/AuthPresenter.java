/*
 * Runs sign-in as one Rx chain: the Google account is fetched and passed to the payment state's
 * signIn, and then a session is opened. On success the launcher's first screen starts and this
 * presenter closes; failures go to FunctionAdapter's onError. signOut needs no presenter: it logs
 * out through the application's leased processor, and only after that finishes does it open the
 * sign-in screen and finish the calling activity.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.lanviren.taxi.driver.view.AuthActivity;

import app.core.FunctionAdapter;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import app.launch.LaunchController;
import app.processor.ProcessorLease;
import app.signin.SignInMethod;
import app.userinfo.ScreenPresenter;
import io.reactivex.Completable;
import movi.taxi.club.conductor.R;
import signin.GoogleSignIn;
import ui.ErrorHandler;

/**
 * The sign-in screen's presenter: the driver signs in with the device's Google account, the
 * server opens the driver's session, and the launcher's rule opens the next screen. An error
 * reaches it only while the screen is resumed, and shows.
 */
public class AuthPresenter extends ScreenPresenter<AuthActivity> implements CredentialsView.Listener, ErrorHandler.Callback {
    public AuthPresenter(ProcessorLease lease) {
        super(lease);
    }

    @Override
    public void onSignIn(SignInMethod method, Object credentials) {
        // The view is read once, so the whole chain keeps using this screen even if the view field
        // changes later.
        AuthActivity screen = view;
        LaunchController launch = new LaunchController(screen, null, null);
        launch.state = (DriverPaymentState) getState();
        // The subscription goes into disposables so that it can be cleared with the presenter.
        // Each step starts only after the previous one emits, so a failure at any step skips the
        // rest.
        disposables.add(GoogleSignIn.signIn(screen).flatMap(account -> launch.state.signIn(method, account))
                .flatMap(account -> launch.state.openSession())
                .subscribe(opened -> {
                    screen.startActivity(new Intent(screen, launch.firstScreen()));
                    close(true);
                }, new FunctionAdapter(screen)::onError));
    }

    @Override
    public void onError(Throwable error) {
        String message = view.getString(R.string.sign_in_failed);
        showDialog("signInErrorDialog", null, () -> message);
    }

    /** Signs the driver out: the session closes with CLOSE_AUTH, then the sign-in screen opens. */
    public static Completable signOut(Activity from) {
        return ((DriverApplication) from.getApplication()).lease.processor.logout().doOnComplete(() -> {
            from.startActivity(new Intent(from, AuthActivity.class));
            from.finish();
        });
    }
}
