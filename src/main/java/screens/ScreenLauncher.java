/*
 * Holds only the Listener interface; the class cannot be instantiated.
 */
package screens;

/**
 * Opens a screen.
 */
public final class ScreenLauncher {
    private ScreenLauncher() {
    }

    /** Told to open the screen. */
    public interface Listener {
        void openScreen();
    }
}
