package app.dialogs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import app.base.ActivityContract;
import locale.LocalizedDialog;
import model.UserSettings;

/**
 * The dialogs a presenter shows, by tag, until the view reports a result for them; it also builds
 * the dialogs that follow the user's language.
 */
public class DialogManager {
    public final Map<String, Object> shown = new LinkedHashMap<>();

    /** True when no dialog was shown under the tag before. */
    public boolean show(String tag, Object dialog) {
        return shown.put(tag, dialog) == null;
    }

    public void dismiss(String tag) {
        shown.remove(tag);
    }

    public LocalizedDialog create(UserSettings settings) {
        return new LocalizedDialog(settings);
    }

    /** A dialog with a title, a message and its buttons. */
    public static class Dialog {
        public final ActivityContract.DialogStyle style;
        public final Supplier title;
        public final Supplier message;
        public final List<ActivityContract.DialogButton> buttons;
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
