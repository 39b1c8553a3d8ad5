package widget;

import com.lanviren.taxi.driver.widget.UserAvatarView;

import binding.ImageBinding;

/**
 * Binds a UserAvatarView.
 */
public class AvatarBinder extends ViewBinder<UserAvatarView> implements ImageBinding {
    public AvatarBinder(UserAvatarView view) {
        super(view);
    }
}
