/*
 * Asks a ProfileImageView to obtain image data on behalf of a ProfileImagePresenter, with index 0
 * choosing the gallery and every other index the camera. Each call first logs "obtainImageData"
 * with the chosen source through the presenter, then forwards the same source to the view.
 */
package app.profile;

import app.userinfo.ImageSourcePicker;
import app.userinfo.ScreenPresenter;
import app.view.ProfileImageView;

import java.util.Objects;
import java.util.function.Consumer;

public final class ImageSourceConsumer implements Consumer {
    public final int index;
    public final ProfileImagePresenter presenter;

    public ImageSourceConsumer(ProfileImagePresenter profileImagePresenter, int i) {
        this.index = i;
        this.presenter = profileImagePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0: {
                ScreenPresenter screenPresenter = this.presenter;
                // obj must be a ProfileImageView, which this assignment shows is also an
                // ImageSourcePicker; any other type throws ClassCastException.
                ImageSourcePicker imageSourcePicker = (ProfileImageView) obj;
                ImageSourcePicker.ImageSource imageSource = ImageSourcePicker.ImageSource.GALLERY;
                // A null presenter throws here, so neither the log nor the view call happens.
                Objects.requireNonNull(screenPresenter);
                Object[] objArr = new Object[1];
                objArr[0] = imageSource;
                screenPresenter.logViewCall("obtainImageData", objArr);
                imageSourcePicker.obtainImageData(imageSource);
                return;
            }
            default: {
                ScreenPresenter screenPresenter = this.presenter;
                ImageSourcePicker imageSourcePicker = (ProfileImageView) obj;
                ImageSourcePicker.ImageSource imageSource = ImageSourcePicker.ImageSource.CAMERA;
                Objects.requireNonNull(screenPresenter);
                Object[] objArr = new Object[1];
                objArr[0] = imageSource;
                screenPresenter.logViewCall("obtainImageData", objArr);
                imageSourcePicker.obtainImageData(imageSource);
                return;
            }
        }
    }
}
