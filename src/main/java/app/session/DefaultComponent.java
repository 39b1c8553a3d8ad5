package app.session;

import locale.LocalizationManager;

/**
 * Bound type for SessionPresenter's localization manager.
 */
public class DefaultComponent extends LocalizationManager {
    @Override
    public void start() {
        super.start();
    }
}
