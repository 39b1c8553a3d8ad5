package joboffer;

import android.widget.EditText;

import dialogs.Dialog;
import texts.DialogTexts;

/**
 * The job offer screen: its dialog asks the driver for a text before confirming.
 */
public class JobOfferScreen {
    public final DialogTexts dialogTexts;
    public final JobOfferView view;
    public final Dialog.Action confirmButton;
    public final Dialog.Action cancelButton;
    public String input;
    public InputController inputController;

    public JobOfferScreen(DialogTexts dialogTexts, JobOfferView view, Dialog.Action confirmButton, Dialog.Action cancelButton) {
        this.dialogTexts = dialogTexts;
        this.view = view;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    public DialogTexts getDialogTexts() {
        return dialogTexts;
    }

    public Object getView() {
        return view;
    }

    /** Builds the offer's dialog. */
    public class DialogFactory {
        public final JobOfferScreen outer = JobOfferScreen.this;
    }

    /** Shows the input in the dialog's field. */
    public class InputController {
        public final EditText field;

        public InputController(String input, EditText field) {
            this.field = field;
            field.setText(input);
        }
    }
}
