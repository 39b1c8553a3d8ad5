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

    /** A button of a dialog. */
    public interface Action {
    }

    /** The layout direction a dialog's choice asks for. */
    public enum Direction {
        RIGHT_TO_LEFT,
        DEFAULT_SYSTEM,
        LEFT_TO_RIGHT
    }
}
