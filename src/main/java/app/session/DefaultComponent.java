package app.session;

import locale.LocalizationManager;

/**
 * Bound type for SessionPresenter, whose refreshLocalization casts its manager to this class.
 */
public class DefaultComponent extends LocalizationManager {
    @Override
    public void start() {
        super.start();
    }
}
