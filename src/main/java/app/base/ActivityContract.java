/*
 * Groups the types that screens share: a default no-op transition setter, the handle through which
 * a screen's component is dismissed, and the parts a dialog is built from (button style, button,
 * result).
 */
package app.base;

import java.util.function.Supplier;

/**
 * The root contract of a screen's view.
 */
public interface ActivityContract {

    /** Sets how the screen enters; a view without transitions ignores it. */
    default void setEditMode(EditMode mode) {
    }

    /**
     * The component that a screen of view type V is handed by the child manager.
     */
    interface ActivityComponent<V> {
        void dismiss();
    }

    /** How a dialog shows its buttons. */
    enum DialogStyle {
        ALERT,
        ACTION_LIST
    }

    /** How a screen enters: from the bottom or from the side. */
    enum EditMode {
        NONE,
        TO_BOTTOM,
        LEFT_TO_RIGHT
    }

    /** A dialog button with a lazily read label. */
    class DialogButton {
        public final Supplier<String> label;
        public final ButtonStyle style;

        public DialogButton(Supplier<String> label) {
            // A button built from a label alone is drawn PRIMARY.
            this(label, ButtonStyle.PRIMARY);
        }

        public DialogButton(Supplier<String> label, ButtonStyle style) {
            this.label = label;
            this.style = style;
        }
    }

    /** How a dialog button is drawn. */
    enum ButtonStyle {
        PRIMARY,
        SECONDARY
    }

    /** What a dialog hands back with the pressed button (for example a text input). */
    class DialogResult {
        /**
         * Typed as Object, so what it holds depends on the dialog that made it.
         */
        public final Object value;

        public DialogResult(Object value) {
            this.value = value;
        }
    }
}
