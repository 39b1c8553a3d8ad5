/*
 * Presenter for the language screen; applyLanguage makes the view reload itself.
 */
package language;

/**
 * The language screen's presenter; applying the language reloads its view.
 */
public class LanguagePresenter {
    public final LanguageView view;

    public LanguagePresenter(LanguageView view) {
        this.view = view;
    }

    public void applyLanguage() {
        view.reload();
    }
}
