package dialogs;

/**
 * A view that shows a dialog's content.
 */
public interface DialogView extends Dialog.Content {
}
