package app.dispatch;

import navigation.Navigator;

/**
 * The screen host of the app: it gives the screens their texts.
 */
public class NavigationHost {
    public Navigator navigator;

    public Navigator getNavigator() {
        return navigator;
    }
}
