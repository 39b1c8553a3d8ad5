/*
 * A vertical layout with a message above an input, which as a titled dialog view also takes a
 * title, buttons and a cancel action. Those are only stored; show builds an AlertDialog from them
 * with this view as its body.
 */
package dialogviews;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dialogs.Dialog;
import dialogs.DialogView;
import ui.TitledDialogView;

/**
 * A dialog view with a message and a text input under it, shown with its title and two buttons
 * (the first confirms, the second and a cancel take the cancel action).
 */
public class MessageDialogView extends LinearLayout implements DialogView, TitledDialogView {
    public final TextView messageText;
    public final EditText inputField;
    public String title;
    public List<Dialog.Action> actions;
    public Dialog.Action cancelAction;

    public MessageDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageText = new TextView(context);
        inputField = new EditText(context);
        addView(messageText);
        addView(inputField);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setActions(List<Dialog.Action> actions) {
        this.actions = actions;
    }

    @Override
    public void setCancelAction(Dialog.Action action) {
        cancelAction = action;
    }

    /**
     * Needs at least two actions and a cancel action set beforehand. The first action becomes the
     * positive button and the second the negative one; any further actions are not shown.
     */
    public void show() {
        // The cancel listener runs on back or on a touch outside the dialog, not on the buttons.
        new AlertDialog.Builder(getContext()).setTitle(title).setView(this)
                .setPositiveButton(actions.get(0).label, (d, which) -> actions.get(0).press())
                .setNegativeButton(actions.get(1).label, (d, which) -> actions.get(1).press())
                .setOnCancelListener(d -> cancelAction.press()).show();
    }
}
