/*
 * Called with the current image, it inserts the presenter's remove button into a dialog's option
 * list.
 */
package app.picker;

import java.util.List;
import java.util.function.Consumer;

import app.base.ActivityContract;
import app.image.ImageReference;
import app.userinfo.ScreenPresenter;

/**
 * With an image present, offers its removal among the image options, before cancel.
 */
public final class ImageOptionsConsumer implements Consumer<ImageReference> {
    public final ScreenPresenter presenter;
    public final List<ActivityContract.DialogButton> buttons;

    public ImageOptionsConsumer(ScreenPresenter presenter, List<ActivityContract.DialogButton> buttons) {
        this.presenter = presenter;
        this.buttons = buttons;
    }

    @Override
    public void accept(ImageReference image) {
        // Index 2 puts remove after the first two options and shifts cancel and any later ones
        // back. The list must be mutable and hold at least two buttons, or add throws.
        buttons.add(2, presenter.removeButton);
    }
}
