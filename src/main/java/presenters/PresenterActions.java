/*
 * Single-constant enum used as a Consumer that casts the presenter to ScreenLauncher.Listener and
 * calls openScreen.
 */
package presenters;

import java.util.function.Consumer;

import screens.ScreenLauncher;

/**
 * Actions run on a screen's presenter.
 */
public enum PresenterActions implements Consumer<Object> {
    OPEN_SCREEN;

    @Override
    public void accept(Object presenter) {
        ((ScreenLauncher.Listener) presenter).openScreen();
    }
}
