/*
 * Namespace for dialog pieces: a content marker, a button with its label and optional action, and
 * a layout direction. It can't be instantiated.
 */
package dialogs;

/**
 * The parts of an app dialog.
 */
public final class Dialog {
    private Dialog() {
    }

    /** What a dialog shows. */
    public interface Content {
    }

    /** A button of a dialog: its label and what a press does (nothing when null). */
    public static class Action {
        public final String label;
        public final Runnable onPress;

        public Action(String label, Runnable onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public void press() {
            // A null action makes the button do nothing instead of failing.
            if (onPress != null) {
                onPress.run();
            }
        }
    }

    /** The layout direction a dialog's choice asks for. */
    public enum Direction {
        RIGHT_TO_LEFT,
        DEFAULT_SYSTEM,
        LEFT_TO_RIGHT
    }
}
