/*
 * Hands screens the app's shared texts as their navigator, read from DriverApplication's static
 * field.
 */
package app.dispatch;

import app.host.DriverApplication;
import navigation.Navigator;

/**
 * The screen host of the app: it gives the screens their texts.
 */
public class NavigationHost {
    /**
     * Read once when the holder is built, so it keeps whatever DriverApplication.onCreate had set
     * by then (null before that); later assignments never reach it.
     */
    public Navigator navigator = DriverApplication.texts;

    public Navigator getNavigator() {
        return navigator;
    }
}
