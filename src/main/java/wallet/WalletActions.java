/*
 * A single-constant enum used as a Consumer: applying OPEN_SCREEN to a presenter calls its
 * ScreenLauncher.Listener.openScreen.
 */
package wallet;

import java.util.function.Consumer;

import screens.ScreenLauncher;

/**
 * Actions run on the wallet screen's presenter.
 */
public enum WalletActions implements Consumer<Object> {
    OPEN_SCREEN;

    @Override
    public void accept(Object presenter) {
        ((ScreenLauncher.Listener) presenter).openScreen();
    }
}
