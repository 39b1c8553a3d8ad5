/*
 * State of the layout-direction chooser: it keeps its host, the chosen direction and whether it
 * was dismissed. dismiss only sets the flag. A Callback gets the driver's choice as an int along
 * with the dialog, and the host's settings carry the consumer told of changes.
 */
package direction;

import java.util.function.Consumer;

import dialogs.Dialog;

/**
 * The dialog that chooses the app's layout direction; it keeps the chosen direction.
 */
public class DirectionDialog {
    public final Host host;
    /**
     * Null until something sets it.
     */
    public Dialog.Direction direction;
    public boolean dismissed;

    public DirectionDialog(Host host) {
        this.host = host;
    }

    public void dismiss() {
        dismissed = true;
    }

    /** Told of the choice the driver made. */
    public interface Callback {
        void realizeOn(int choice, DirectionDialog dialog);
    }

    /** The screen that shows the dialog. */
    public static class Host {
        public final Settings settings;

        public Host(Settings settings) {
            this.settings = settings;
        }
    }

    /** The settings the dialog changes; changed is told of each change. */
    public static class Settings {
        public final Consumer<Boolean> changed;

        public Settings(Consumer<Boolean> changed) {
            this.changed = changed;
        }
    }
}
