package app.profile;

/**
 * Contract for an editable screen: button clicks with a dismiss action and save mode, a loading
 * flag, and a result message with its kind.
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

    void onButtonClicked(DismissAction dismissAction, SaveMode saveMode);

    void setLoading(boolean loading);

    void showResult(String message, ResultKind resultKind);

    /** The records changed: the view shows them again. */
    void refreshView();

    /** The record's value changed. */
    void notifyItemChanged(String id);

}
