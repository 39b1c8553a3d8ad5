/*
 * Adds image binding to ViewBinder for a UserAvatarView: setValue passes each ImageSource with the
 * held view to ImageFetcher.into, while visibility and enabling are inherited.
 */
package widget;

import com.lanviren.taxi.driver.widget.UserAvatarView;

import binding.ImageBinding;
import images.ImageFetcher;
import images.ImageSource;

/**
 * Binds a UserAvatarView.
 */
public class AvatarBinder extends ViewBinder<UserAvatarView> implements ImageBinding {
    public AvatarBinder(UserAvatarView view) {
        super(view);
    }

    @Override
    public void setValue(ImageSource image) {
        ImageFetcher.into(image, view);
    }
}
