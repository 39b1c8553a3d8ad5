/*
 * Holds the texts, view and confirm and cancel actions for the job offer input dialog, and ask
 * builds that dialog from a presenter. The confirm action reads the input field when tapped and
 * hands its text to the caller's consumer. DialogFactory and InputController are inner classes
 * that reach the enclosing screen.
 */
package joboffer;

import android.widget.EditText;

import java.util.function.Consumer;

import app.core.FunctionAdapter;
import app.userinfo.ScreenPresenter;
import common.CommonTexts;
import dialogs.Dialog;
import dialogviews.MessageDialogView;
import texts.DialogTexts;

/**
 * The job offer screen: its dialog asks the driver for a text (an amount) before confirming.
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

    /** Shows the input dialog on the presenter's view; the text the driver confirms reaches the consumer. */
    public static void ask(ScreenPresenter<?> presenter, DialogTexts texts, Consumer<String> input) {
        CommonTexts labels = presenter.getCommonTexts();
        // A one-element array lets the confirm lambda refer to the screen being built, because a
        // plain local would not yet be assigned when the lambda is created. The cancel action
        // carries no runnable.
        JobOfferScreen[] screen = new JobOfferScreen[1];
        screen[0] = new JobOfferScreen(texts, (JobOfferView) presenter.getView(),
                new Dialog.Action(labels.confirmLabel(), () -> input.accept(screen[0].inputController.field.getText().toString())),
                new Dialog.Action(labels.cancelLabel(), null));
        ((MessageDialogView) new FunctionAdapter(screen[0].new DialogFactory()).createContent()).show();
    }

    public DialogTexts getDialogTexts() {
        return dialogTexts;
    }

    public Object getView() {
        return view;
    }

    /** Builds the offer's dialog. */
    public class DialogFactory {
        /**
         * Gives users of the factory the enclosing screen.
         */
        public final JobOfferScreen outer = JobOfferScreen.this;
    }

    /** Shows the input in the dialog's field. */
    public class InputController {
        public final EditText field;

        public InputController(String input, EditText field) {
            this.field = field;
            // The field starts out showing the given input text.
            field.setText(input);
        }
    }
}
