package app.profile;

/**
 * Contract for an editable screen: the buttons for a dismiss action and save mode, whether the
 * toolbar button shows, and a result message with its kind.
 */
public interface EditableView extends ImagePickView {
    enum DismissAction {
        BACK,
        CANCEL
    }

    enum ResultKind {
        SUCCESS,
        ORDINARY,
        FAILED
    }

    enum SaveMode {
        EDIT,
        SAVE
    }

    void showButtons(DismissAction dismissAction, SaveMode saveMode);

    void setToolbarButtonVisible(boolean visible);

    void showResult(String message, ResultKind resultKind);

    /** The records changed: the view shows them again. */
    void refreshView();

    /** The record's value changed. */
    void notifyItemChanged(String id);

}
