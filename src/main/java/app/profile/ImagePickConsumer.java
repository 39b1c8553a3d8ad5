/*
 * Tells an ImagePickView where to get a new image from, on behalf of a ProfileScreen: index 0
 * picks the gallery and every other index the camera. Each call logs the view call through the
 * screen before forwarding it, so the log entry always precedes the view's obtainImageData.
 */
package app.profile;

import app.userinfo.ImageSourcePicker;
import app.userinfo.ScreenPresenter;

import java.util.Objects;
import java.util.function.Consumer;

public final class ImagePickConsumer implements Consumer {
    public final int index;
    public final ProfileScreen screen;

    public ImagePickConsumer(ProfileScreen profileScreen, int i) {
        this.index = i;
        this.screen = profileScreen;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.index) {
            case 0: {
                ScreenPresenter screenPresenter = this.screen;
                // The argument must be an ImagePickView; anything else throws ClassCastException.
                ImageSourcePicker imageSourcePicker = (ImagePickView) obj;
                ImageSourcePicker.ImageSource imageSource = ImageSourcePicker.ImageSource.GALLERY;
                // Throws NullPointerException when no screen was given, before anything is logged
                // or requested.
                Objects.requireNonNull(screenPresenter);
                Object[] objArr = new Object[1];
                objArr[0] = imageSource;
                screenPresenter.logViewCall("obtainImageData", objArr);
                imageSourcePicker.obtainImageData(imageSource);
                return;
            }
            default: {
                ScreenPresenter screenPresenter = this.screen;
                ImageSourcePicker imageSourcePicker = (ImagePickView) obj;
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
