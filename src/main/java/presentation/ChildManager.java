/*
 * One factory method builds the component for a given activity.
 */
package presentation;

import android.app.Activity;

/**
 * Manages the actor's child screens: it creates the component (callback) that each screen is handed.
 */
public interface ChildManager {
    Object createComponent(Activity activity);
}
