/*
 * The view side of the job offer screen. Its default createDialog builds the message dialog on the
 * view itself.
 */
package joboffer;

import android.content.Context;

import dialogs.DialogView;
import dialogviews.MessageDialogView;

/**
 * The job offer screen's view: it makes the offer's dialog.
 */
public interface JobOfferView {
    /** The dialog view, made on the screen (an activity that is this view). */
    default DialogView createDialog() {
        // Implementations must be a Context, such as an activity, or this cast fails.
        return new MessageDialogView((Context) this);
    }
}
