/*
 * Base for the language screen's view. Subclasses implement reload and can use the navigator to
 * restart the screens.
 */
package language;

/**
 * The language screen's view.
 */
public abstract class LanguageView {
    public final Navigator navigator;

    public LanguageView(Navigator navigator) {
        this.navigator = navigator;
    }

    public abstract void reload();

    /** Restarts the app's screens. */
    public interface Navigator {
        void restart();
    }
}
