/*
 * Only keeps the activity component it is given.
 */
package common;

import app.activity.ActivityComponent;

/**
 * Makes the view models of the activity that the component holds.
 */
public final class ViewModelFactory {
    public final ActivityComponent component;

    public ViewModelFactory(ActivityComponent component) {
        this.component = component;
    }
}
