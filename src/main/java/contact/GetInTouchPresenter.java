package contact;

import android.app.Activity;

import base.ScreenComponent;
import events.ActivityEvent;
import profile.UserSocialLinks;

/**
 * The get-in-touch screen's component: Back and the toolbar's up button close the screen.
 */
public class GetInTouchPresenter extends ScreenComponent<Activity> implements GetInTouchView.Presenter {
    public GetInTouchPresenter(Activity view) {
        super(view);
    }

    @Override
    public void onActivityEvent(ActivityEvent event) {
        if (event == ActivityEvent.ON_BACK_PRESSED) {
            dismiss();
        }
    }

    @Override
    public void onClick() {
        dismiss();
    }

    @Override
    public void onItemClick(int index) {
    }

    @Override
    public void onSocialClick(UserSocialLinks.SocialNetwork network) {
    }

    @Override
    public void onPoweredByClick() {
    }
}
