/*
 * A presenter sets the title, the Dialog.Action buttons and a separate cancel action.
 */
package ui;

import java.util.List;

import dialogs.Dialog;

/**
 * A dialog view with a title and buttons.
 */
public interface TitledDialogView {
    void setTitle(String title);

    void setActions(List<Dialog.Action> actions);

    void setCancelAction(Dialog.Action action);
}
