/*
 * Tracks dialogs by tag, in insertion order, and forwards each one to the attached view when it is
 * shown. dismiss drops the tag once the view reports a result. Dialogs shown while no view is
 * attached are still recorded in shown. Showing again under a tag that is already used replaces
 * the stored dialog and still passes it to the view.
 */
package app.dialogs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import app.base.ActivityContract;
import locale.LocalizedDialog;
import model.UserSettings;

/**
 * The dialogs a presenter shows, by tag, until the view reports a result for them; the attached
 * screen shows each one. It also builds the dialogs that follow the user's language.
 */
public class DialogManager {
    public final Map<String, Object> shown = new LinkedHashMap<>();
    /** The screen that shows the dialogs, while one is attached. */
    public BiConsumer<String, Object> view;

    /** True when no dialog was shown under the tag before; an attached screen shows it now. */
    public boolean show(String tag, Object dialog) {
        // put returns the tag's previous dialog, so null means this is the first time. A tag
        // stored earlier with a null dialog also reads as first.
        boolean first = shown.put(tag, dialog) == null;
        // The view is null while no screen is attached; the dialog is recorded all the same.
        if (view != null) {
            view.accept(tag, dialog);
        }
        return first;
    }

    public void dismiss(String tag) {
        shown.remove(tag);
    }

    public LocalizedDialog create(UserSettings settings) {
        // Builds a dialog localized to the given user settings.
        return new LocalizedDialog(settings);
    }

    /** A dialog with a title, a message and its buttons. */
    public static class Dialog {
        public final ActivityContract.DialogStyle style;
        public final Supplier title;
        public final Supplier message;
        public final List<ActivityContract.DialogButton> buttons;
        /**
         * The default button is held apart from the button list.
         */
        public final ActivityContract.DialogButton defaultButton;

        public Dialog(ActivityContract.DialogStyle style, Supplier title, Supplier message, List<ActivityContract.DialogButton> buttons, ActivityContract.DialogButton defaultButton) {
            this.style = style;
            this.title = title;
            this.message = message;
            this.buttons = buttons;
            this.defaultButton = defaultButton;
        }
    }
}
