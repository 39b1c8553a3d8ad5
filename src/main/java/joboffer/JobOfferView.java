package joboffer;

import dialogs.DialogView;

/**
 * The job offer screen's view: it makes the offer's dialog.
 */
public interface JobOfferView {
    DialogView createDialog();
}
