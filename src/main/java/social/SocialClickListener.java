/*
 * Forwards a tap on one social network icon to the activity's presenter; one listener is built per
 * icon and keeps that icon's network.
 */
package social;

import com.lanviren.taxi.newdriver.view.DriverGetInTouchActivity;

import profile.UserSocialLinks;

/**
 * A click on a social network icon of the get-in-touch screen: tells its presenter.
 */
public class SocialClickListener implements Runnable {
    public final DriverGetInTouchActivity activity;
    public final UserSocialLinks.SocialNetwork network;

    public SocialClickListener(DriverGetInTouchActivity activity, UserSocialLinks.SocialNetwork network) {
        this.activity = activity;
        this.network = network;
    }

    @Override
    public void run() {
        // The presenter is optional, so when the activity has none the tap is dropped without
        // effect.
        activity.presenter().ifPresent(presenter -> presenter.onSocialClick(network));
    }
}
