/*
 * Lets a caller drive location features through a screen: request them, dismiss it, and react to
 * changes in system settings.
 */
package permissions;

import java.util.Set;

import system.SystemEvents;

/**
 * A screen that can turn on location features.
 */
public interface LocationFeatureHost {
    /** False when nothing could be requested. */
    boolean enableLocationFeatures(Set<Feature> features, boolean user);

    void dismiss();

    boolean hasLocationScreen();

    void onSettingChanged(SystemEvents.Kind kind);
}
